/*
 * reads a Setup element from a reader whose next event is its start tag and returns a Setup. It
 * walks events up to the end tag matching that first Setup, remembering the last start tag seen: a
 * Program tag supplies the context, any other non-Setup tag names the current component, and a
 * Setup that closes with no start tag after it stores its attributes under that component.
 */
package it.zenviro.loocup.connector.reader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLToSetup implements Serializable {

    private static final long serialVersionUID = 1L;
	private static final String SETUP_TAG_NAME = "Setup";
	private static final String PROGRAM_TAG_NAME = "Program";
	private static final String CONTEXT_ATTRIBUTE_NAME = "Context";

	static public Setup transform(XMLEventReader reader) throws XMLStreamException {
		Setup setup = new Setup();
		// the next event must be the Setup start tag, since it is cast with asStartElement.
		XMLEvent current = reader.peek();
		StartElement lastStartElement = current.asStartElement();
		StartElement currentSetupStartElement = current.asStartElement();
		// nested Setup tags are counted so reading stops at the end tag matching the first one
		int numberOfSetupTagOpen = 1;
		// consumes the outer start tag so the loop begins inside the element.
		current = reader.nextEvent();
		String componentType = null;
		while (reader.hasNext()) {
			current = reader.nextEvent();
			if (isSetupStartEvent(current)) {
				numberOfSetupTagOpen++;
				currentSetupStartElement = current.asStartElement();
			} else if (isSetupEndEvent(current)) {
				// for <Setup X="1"></Setup> the last start is the outer tag, so {X=1} goes under
				// the null component; for <Setup><Grid><Setup A="1"/></Grid></Setup> the inner end
				// stores {A=1} under Grid.
				if(lastStartElement.getName().getLocalPart().equals(SETUP_TAG_NAME))
					setup.setAttributes(componentType, toMap(currentSetupStartElement.getAttributes()));
				// the outer end tag is consumed before returning, so the caller resumes after the
				// element.
				if (1 == numberOfSetupTagOpen)
					return setup;
				else
					numberOfSetupTagOpen--;
			}
			// runs after the Setup checks, so on an end event lastStartElement still holds the
			// start tag before it.
			if(current.isStartElement()){
				lastStartElement = current.asStartElement();
				if(PROGRAM_TAG_NAME.equals(lastStartElement.getName().getLocalPart())){
					Attribute attribute = lastStartElement.getAttributeByName(new QName(CONTEXT_ATTRIBUTE_NAME));
					if(attribute != null)
						setup.setContext(attribute.getValue());
				} else if(!SETUP_TAG_NAME.equals(lastStartElement.getName().getLocalPart())){
					// the component name lasts until another start tag that is neither Program nor
					// Setup.
					componentType = lastStartElement.getName().getLocalPart();
				}
			}
		}
		// reached only when the stream ends before the matching end tag; what was gathered so far
		// is returned.
		return setup;
	}

	private static boolean isSetupEndEvent(XMLEvent event) {
		if (event.isEndElement()
				&& event.asEndElement().getName().getLocalPart()
						.equals(SETUP_TAG_NAME))
			return true;
		return false;
	}

	private static boolean isSetupStartEvent(XMLEvent event) {
		return isStartEvent(SETUP_TAG_NAME, event);
	}

	private static boolean isStartEvent(String name, XMLEvent event) {
		if (event.isStartElement()
				&& event.asStartElement().getName().getLocalPart()
						.equals(name))
			return true;
		return false;
	}

	/**
	 * keys are local names only, so attributes sharing a local name in different namespaces
	 * overwrite each other.
	 */
	static public Map<String, String> toMap(Iterator<Attribute> iterator) {
		Map<String, String> m = new HashMap<String, String>();
		String key;
		while (iterator.hasNext()) {
			Attribute attribute = iterator.next();
			key = attribute.getName().getLocalPart();
			m.put(key, attribute.getValue());
		}
		return m;
	}

}
