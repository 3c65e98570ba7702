/*
 * Stand-in for the FUN server, a host that is not rebuilt here: it answers each FUN with the XML
 * reply it was given for it, and records the FUNs run as updates.
 */
package it.zenviro.loocup.connector;

import it.zenviro.loocup.connector.reader.TelbetixEventReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

public class StubConnection implements Connection {

	private final Map<String, String> replies = new HashMap<String, String>();
	private final List<String> updates = new ArrayList<String>();

	/**
	 * The reply that the server gives for this FUN.
	 */
	public void answer(String fun, String replyXml) {
		replies.put(fun, replyXml);
	}

	/**
	 * The FUNs run as updates, in order.
	 */
	public List<String> getUpdates() {
		return updates;
	}

	@Override
	public PreparedStatement prepareStatement(final String fun) {
		final String reply = replies.get(fun);
		return new PreparedStatement() {

			@Override
			public XMLEventReader executeQuery() throws XMLStreamException {
				if (reply == null)
					throw new TelbeTixException("No reply for FUN " + fun);
				return new TelbetixEventReader(new StringReader(reply));
			}

			@Override
			public void executeUpdate() {
				updates.add(fun);
			}

			@Override
			public String getDebugInfo() {
				return reply;
			}
		};
	}

}
