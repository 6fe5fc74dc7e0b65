package com.solteno.policesb;

/**
 * Final, non-instantiable class that currently declares no constants.
 */
public final class RingtoneConstants {

	private RingtoneConstants() {}		// private constructor to prevent instantiation

}
