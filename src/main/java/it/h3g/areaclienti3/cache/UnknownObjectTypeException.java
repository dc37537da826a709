/*
 * Checked error for values that cannot be converted; keeps the converter involved.
 */
package it.h3g.areaclienti3.cache;

public class UnknownObjectTypeException extends Exception{
	final BundleJson converter;
	public UnknownObjectTypeException(BundleJson c){
		super("The object type is unknown");
		converter = c;
		
	}
}
