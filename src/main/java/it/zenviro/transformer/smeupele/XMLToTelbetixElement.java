/*
 * Turns one start tag into a TelbetixElement by copying up to five known attributes, Valore, Min,
 * Max, Soglia1 and Soglia2, into its value, min, max and two threshold fields. Values are stored
 * as the raw attribute strings, with no parsing or validation.
 */
package it.zenviro.transformer.smeupele;

import com.sicosoftware.util.collections.Transformer;

import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

/**
 * Maps the attributes of one start tag onto a TelbetixElement. Unknown attributes are skipped, and
 * missing ones leave their field unset.
 */
public class XMLToTelbetixElement implements Transformer<StartElement, TelbetixElement> {

    /**
     * Each name becomes a QName with an empty namespace URI, and QName equality compares URI and
     * local part, so an attribute bound to a namespace does not match even with the same local
     * name.
     */
    private static final String VALORE_ATTRIBUTE_NAME = "Valore";
    private static final String MIN_ATTRIBUTE_NAME = "Min";
    private static final String MAX_ATTRIBUTE_NAME = "Max";
    private static final String SOGLIA1_ATTRIBUTE_NAME = "Soglia1";
    private static final String SOGLIA2_ATTRIBUTE_NAME = "Soglia2";

    @Override
    public TelbetixElement transform(StartElement element) {
        TelbetixElement telbetixElement = new TelbetixElement();

        Iterator<Attribute> iterator = element.getAttributes();
        while (iterator.hasNext()) {
            Attribute attribute = iterator.next();
            QName name = attribute.getName();
            String value = attribute.getValue();

            // Matching is case-sensitive: an attribute written as valore or VALORE falls through
            // every branch and is ignored.
            if (name.equals(new QName(VALORE_ATTRIBUTE_NAME))) {
                telbetixElement.setValue(value);
            } else if (name.equals(new QName(MIN_ATTRIBUTE_NAME))) {
                telbetixElement.setMin(value);
            } else if (name.equals(new QName(MAX_ATTRIBUTE_NAME))) {
                telbetixElement.setMax(value);
            } else if (name.equals(new QName(SOGLIA1_ATTRIBUTE_NAME))) {
                telbetixElement.setThreshold1(value);
            } else if (name.equals(new QName(SOGLIA2_ATTRIBUTE_NAME))) {
                telbetixElement.setThreshold2(value);
            }
        }

        return telbetixElement;
    }

}
