/*
 * Holds four lists of expression strings, one per variable kind (ssc, sec, sch, loo), which
 * XMLToSetupVariables fills while reading XML. Each getter creates an empty LinkedList on first
 * use, so callers can add to the returned list directly without a null check. Setters store the
 * given list reference as is.
 */
package it.zenviro.setup;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class TelbetixVariables implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private List<String> sscExpressions;
	private List<String> secExpressions;
	private List<String> schExpressions;
	private List<String> looExpressions;
	
	/**
	 * All lists start null and are only created when their getter is first called.
	 */
	public TelbetixVariables() {
		this.sscExpressions = null;
		this.secExpressions = null;
		this.schExpressions = null;
		this.looExpressions = null;
	}

	public List<String> getSscExpressions() {
		if(sscExpressions == null) {
			sscExpressions = new LinkedList<String>();
		}
		return sscExpressions;
	}

	/**
	 * Stores the caller's list itself, so later changes through either reference are shared;
	 * passing null makes the next getter hand out a fresh empty list.
	 */
	public void setSscExpressions(final List<String> expressions) {
		this.sscExpressions = expressions;
	}

	public List<String> getSecExpressions() {
		if(secExpressions == null) {
			secExpressions = new LinkedList<String>();
		}
		return secExpressions;
	}

	public void setSecExpressions(final List<String> expressions) {
		this.secExpressions = expressions;
	}

	public List<String> getSchExpressions() {
		if(schExpressions == null) {
			schExpressions = new LinkedList<String>();
		}
		return schExpressions;
	}

	public void setSchExpressions(final List<String> expressions) {
		this.schExpressions = expressions;
	}
	
	public List<String> getLooExpressions() {
		if(looExpressions == null) {
			looExpressions = new LinkedList<String>();
		}
		return looExpressions;
	}

	public void setLooExpressions(final List<String> expressions) {
		this.looExpressions = expressions;
	}

	@Override
	public String toString() {
		// Reads the fields directly rather than through the getters, so a list that was never
		// fetched or set prints as null instead of [].
		return "SetupVariables{" + "looExpressions=" + this.looExpressions +", sscExpressions=" + this.sscExpressions + ", secExpressions=" + this.secExpressions + ", schExpressions=" + this.schExpressions + '}';
	}
}
