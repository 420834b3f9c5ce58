/*
 * Declares nineteen field type constants; the enum has no fields or methods, so only identity and
 * ordinal tell them apart.
 */
package com.lormetix.banknotescollection;

public enum FieldType2 {
    ftString,
    ftInteger,
    ftFloat,
    ftDate,
    ftImage,
    ftCountry,
    ftMunit,
    ftSafety,
    ftRarity,
    ftMetal,
    ftCategory,
    ftStatus,
    ftPlace,
    ftForm,
    ftObvToRev,
    ftEdge,
    ftMint,
    ftAlbum,
    ftCatalog,
}
