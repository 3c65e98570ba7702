/*
 * Stand-in for the outside collections library, which no package registry serves: only the
 * member that the library calls.
 */
package com.sicosoftware.util.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

public class CollectionUtils {

	/**
	 * A new list of the elements that pass the predicate, in the collection's order.
	 */
	public static <T> List<T> filterAsList(Collection<T> collection, Predicate<T> predicate) {
		List<T> list = new ArrayList<T>();
		for (T element : collection) {
			if (predicate.test(element))
				list.add(element);
		}
		return list;
	}

}
