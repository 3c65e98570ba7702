package it.zenviro.transformer.util;

import javax.xml.stream.events.StartElement;

/**
 * Interfaccia per la trasformazione di un tag Xml <startElement/> annidato in <T/>, dato il nodo padre
 *
 * @param <T> il tipo del nodo prodotto
 */
public interface NestedTagTransformer<T> {
	/**
	 * parent is the node already built for the enclosing tag.
	 */
	public T transform(StartElement source, T parent);
}
