package com.lormetix.banknotescollection;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WriteException;

/**
 * Writes one cell of an Excel sheet (jxl) for the list and the single banknote exports.
 */
final class SheetWriter {

    private SheetWriter() {
    }

    /**
     * Writes text into the cell at column col, row row. A null text gives an empty cell.
     */
    static void write(WritableSheet sheet, int col, int row, String text, WritableCellFormat format) throws WriteException {
        // In jxl, col and row are zero-based.
        sheet.addCell(new Label(col, row, (text != null) ? text : "", format));
    }

    /**
     * Writes a number into the cell at column col, row row.
     */
    static void write(WritableSheet sheet, int col, int row, double value, WritableCellFormat format) throws WriteException {
        // The class name is written out in full because plain Number means java.lang.Number. The
        // value is stored as a numeric cell, not as text.
        sheet.addCell(new jxl.write.Number(col, row, value, format));
    }
}
