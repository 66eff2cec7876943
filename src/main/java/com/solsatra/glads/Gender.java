/*
 * Three gender values, with UNKNOWN as the first constant at ordinal 0.
 */
package com.solsatra.glads;

enum Gender {
	UNKNOWN,
	MALE,
	FEMALE;
}
