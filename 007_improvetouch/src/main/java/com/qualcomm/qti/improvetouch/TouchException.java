package com.qualcomm.qti.improvetouch;

/**
 * This is a customized reusable exception class for the TouchManager
 *
 */
public class TouchException extends Exception {
	private static final long serialVersionUID = 1L;
	public TouchException(){
		
	}
	/**
	 * The message-carrying form; the no-argument form leaves getMessage() null.
	 */
	public TouchException(String msg){
		super(msg);
	}
}
