package it.zenviro.transformer.table;

import java.io.Serializable;

/**
 * The Class GraphicalProperties.
 */
public class GraphicalProperties implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The grp as string. */
	private String grpAsString;

	/** The g lun. */
	private String gLun;

	/**
	 * Instantiates a new graphical properties.
	 * 
	 * @param grp the grp
	 */
	public GraphicalProperties(String grp) {
		this.grpAsString = grp;
		setGrpVariables(grp);
	}

	/**
	 * Sets the grp variables.
	 * 
	 * @param grp the new grp variables
	 */
	private void setGrpVariables(String grp) {
		// Only a value that starts with "GLUN" and has a later first ")" after its first "(" sets
		// gLun, so "GLUN(X;Y)" gives "X;Y"; otherwise gLun stays null.
		int startBr = grp.indexOf('(');
		int endBr = grp.indexOf(')');

		if (startBr > 0 && endBr > 0 && startBr < endBr && grp.startsWith("GLUN")) {
			gLun = grp.substring(startBr + 1, endBr);
		}
	}

	/**
	 * Gets the grp as string.
	 * 
	 * @return the grp as string
	 */
	public String getGrpAsString() {
		return grpAsString;
	}

	/**
	 * Gets the g lun.
	 * 
	 * @return the g lun
	 */
	public String getgLun() {
		return gLun;
	}

}
