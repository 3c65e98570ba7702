/*
 * Builds a TelbetixVariables from a StAX event stream by collecting expression attributes from
 * SetVar elements. For each SetVar start element, each of the four attributes Ssc.Var, Sec.Var,
 * Sch.Var and Loo.Var that is present has its value appended to the matching list, in document
 * order. Reading stops when the next event is the end of a Variables element, which is left unread
 * for the caller, or when the reader has no more events. Stream errors are rethrown as
 * ConversionException.
 */
package it.zenviro.setup;

import com.sicosoftware.util.collections.Transformer;

import it.zenviro.transformer.ConversionException;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLToSetupVariables implements Transformer<XMLEventReader, TelbetixVariables> {
	
	private static final String SET_VAR_TAG_NAME = "SetVar";
	
	private static final String SSC_ATTR_NAME = "Ssc.Var";
	private static final String SCH_ATTR_NAME = "Sch.Var";
	private static final String SEC_ATTR_NAME = "Sec.Var";
	private static final String LOO_ATTR_NAME = "Loo.Var";
	private static final String VARIABLES_TAG_NAME = "Variables";
	
	@Override
	public TelbetixVariables transform(final XMLEventReader reader) {
		
		TelbetixVariables variables = new TelbetixVariables();
		
		// Starts from wherever the reader is positioned; elements are matched by local name only,
		// so other elements are skipped and a namespace prefix does not matter.
		while(reader.hasNext()) {
			final XMLEvent event = nextEvent(reader);
			
			if(event.isStartElement()) {
				final StartElement element = event.asStartElement();
				
				if(SET_VAR_TAG_NAME.equals(element.getName().getLocalPart())) {
					// One element may carry several attributes, e.g. SetVar Ssc.Var="a"
					// Loo.Var="b" adds "a" to the ssc list and "b" to the loo list.
					addExpression(variables, element, SSC_ATTR_NAME);
					addExpression(variables, element, SEC_ATTR_NAME);
					addExpression(variables, element, SCH_ATTR_NAME);
					addExpression(variables, element, LOO_ATTR_NAME);
				}
			}
			
			// Peeking rather than consuming keeps the closing Variables event in the reader.
			final XMLEvent checkEvent = peek(reader);
			
			// stop once the closing Variables tag is next
			if(checkEvent != null && checkEvent.isEndElement() && VARIABLES_TAG_NAME.equals(checkEvent.asEndElement().getName().getLocalPart())) {
				break;
			}
		}
		
		return variables;
	}
	
	/**
	 * Looks the attribute up by a QName with no namespace, so a namespaced attribute of the same
	 * local name is not found; an absent attribute adds nothing.
	 */
	private static void addExpression(final TelbetixVariables variables, final StartElement element, final String attributeName) {
		final Attribute attribute = element.getAttributeByName(new QName(attributeName));
		
		if(attribute != null) {
			final String expr = attribute.getValue();
			
			if(expr != null) {
				switch(attributeName) {
					case SSC_ATTR_NAME : variables.getSscExpressions().add(expr);break;
					case SEC_ATTR_NAME : variables.getSecExpressions().add(expr);break;
					case SCH_ATTR_NAME : variables.getSchExpressions().add(expr);break;
					case LOO_ATTR_NAME : variables.getLooExpressions().add(expr);break;
				}
			}
		}
	}
	
	/**
	 * A read error ends the reading as a ConversionException.
	 */
	private static XMLEvent peek(final XMLEventReader reader) {
		
		try {
			return reader.peek();
		} catch(XMLStreamException e) {
			// Only the message of the stream error is carried into the new exception.
			throw new ConversionException(e.getMessage());
		}
	}
	
	private static XMLEvent nextEvent(final XMLEventReader reader) {
		try {
			return reader.nextEvent();
		} catch(XMLStreamException e) {
			throw new ConversionException(e.getMessage());
		}
	}
}
