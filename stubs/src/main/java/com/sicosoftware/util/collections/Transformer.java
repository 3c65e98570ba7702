/*
 * Stand-in for the outside collections library, which no package registry serves: only the
 * member that the library calls.
 */
package com.sicosoftware.util.collections;

/**
 * Turns an S into a T.
 */
public interface Transformer<S, T> {

	T transform(S source);

}
