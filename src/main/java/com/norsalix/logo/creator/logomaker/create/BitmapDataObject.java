/*
 * Serializable holder for raw image bytes with a fixed serialVersionUID.
 */
package com.norsalix.logo.creator.logomaker.create;

import java.io.Serializable;

public class BitmapDataObject implements Serializable {

	public static final long serialVersionUID = 111696345129311948L;
	public byte[] imageByteArray;

}
