package it.zenviro.transformer.tree;

import com.sicosoftware.util.collections.Transformer;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.smeupobj.XMLToTelbetixObject;

import javax.xml.stream.events.StartElement;

/*
 * Converts StartElement into T
 *
 *
 * @param <T> A TelbetixTreeNode is expected
 */
public abstract class AbstractTelbetixTreeTransformer<T> implements Transformer<StartElement, T> {

    private XMLToTelbetixObject xmlToTelbetixObject = new XMLToTelbetixObject();

    @Override
    public T transform(StartElement toBeTransformed) {
        // Each start element is first parsed into a TelbetixObject, so subclasses map only that
        // object and never see the raw XML.
        TelbetixObject telbetixObject = xmlToTelbetixObject.transform(toBeTransformed);
        return transform(telbetixObject);
    }

    public abstract T transform(TelbetixObject telbetixObject);

}
