/*
 * Lists the kinds of value a field can hold; ftUnknown comes first, with ordinal 0.
 */
package com.lormetix.banknotescollection;

public enum FieldType {
	ftUnknown, ftQuantity, ftPrice, ftSize, ftMass, ftNominal
}
