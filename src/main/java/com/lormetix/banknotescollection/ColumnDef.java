/*
 * Holds the settings of one table column, with shorter constructors that fill the omitted flags
 * with defaults.
 */
package com.lormetix.banknotescollection;

/**
 * Describes one table column: name, size, type, field id, and display and search flags.
 */
public class ColumnDef {

    /**
     * No constructor sets this, so it stays 0 until setIndex is called.
     */
    int index;
    String name;
    int size;
    FieldType2 type;
    int fieldId;
    boolean visible;
    boolean searchable;
    boolean sortable;
    boolean required;
    int position;
    String label;

    public ColumnDef(final String name, final int size, final FieldType2 type, final int fieldId,
                     final boolean visible, final boolean searchable, final boolean sortable, final boolean required) {
        this.name = name;
        this.size = size;
        this.type = type;
        this.fieldId = fieldId;
        this.visible = visible;
        this.searchable = searchable;
        this.sortable = sortable;
        this.required = required;
        this.position = 0;
        // The label starts out equal to the column name, and position starts at 0.
        this.label = name;
    }

    public ColumnDef(final String name, final int size, final FieldType2 type, final int fieldId,
                     final boolean visible, final boolean searchable, final boolean sortable) {
        // Same as the full constructor, with required set to false.
        this(name, size, type, fieldId, visible, searchable, sortable, false);
    }

    public ColumnDef(final String name, final int size, final FieldType2 type, final int fieldId) {
        // Gives a hidden, searchable, unsortable, optional column.
        this(name, size, type, fieldId, false, true, false, false);
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public void setIndex(int value) {
        index = value;
    }

    /**
     * Returns true for any type other than string, image, integer, float and date; for example,
     * ftInteger gives false. Because equals is called on type, a null type throws.
     */
    public boolean isNotBasicType() {
        return !type.equals(FieldType2.ftString) && !type.equals(FieldType2.ftImage)
                && !type.equals(FieldType2.ftInteger)
                && !type.equals(FieldType2.ftFloat) && !type.equals(FieldType2.ftDate);
    }
}
