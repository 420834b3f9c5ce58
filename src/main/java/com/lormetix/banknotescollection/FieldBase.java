package com.lormetix.banknotescollection;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Binds one form value to a view and its optional label by resource id. The value is held in
 * memory until bind() finds the view; after that getValue() reads the view's text.
 */
public class FieldBase {
    private String fieldName;
    private View view;
    private int viewId;
    private int labelId;
    private String label;
    private String value;
    private String tag;
    private View.OnClickListener listener;
    private boolean visible = true;
    /**
     * When set, an empty value in a numeric EditText stays empty instead of being shown or read as
     * "0".
     */
    private boolean blankAsZero = false;
    private FieldValidator validator;
    /**
     * Message shown when isUnique() fails; the label holds the message for a failed isValid().
     */
    private String error;

    /**
     * The shorter constructors default to visible, no click listener and blankAsZero off.
     */
    public FieldBase(String fieldName,
                     int viewId,
                     int labelId,
                     String label,
                     String value) {
        this(fieldName, viewId, labelId, label, value, true, null, false);
    }

    public FieldBase(String fieldName,
                     int viewId,
                     int labelId,
                     String label,
                     String value,
                     boolean visible) {
        this(fieldName, viewId, labelId, label, value, visible, null, false);
    }

    public FieldBase(String fieldName,
                     int viewId,
                     int labelId,
                     String label,
                     String value,
                     boolean visible,
                     View.OnClickListener listener) {
        this(fieldName, viewId, labelId, label, value, visible, listener, false);
    }

    public FieldBase(String fieldName,
                     int viewId,
                     int labelId,
                     String label,
                     String value,
                     boolean visible,
                     View.OnClickListener listener,
                     boolean blankAsZero) {
        this.fieldName = fieldName;
        this.viewId = viewId;
        this.labelId = labelId;
        this.label = label;
        this.value = value;
        this.listener = listener;
        this.visible = visible;
        this.blankAsZero = blankAsZero;
    }

    public void bind(View parent) {
        // A missing id leaves view null; later calls then fall back to the stored value.
        view = parent.findViewById(viewId);
        if (view != null) {
            if (view instanceof EditText) {
                // If edit text is numeric and has "blankAsZero" mode check if value equals 0
                if ((((EditText)view).getInputType() & InputType.TYPE_CLASS_NUMBER) == InputType.TYPE_CLASS_NUMBER) {
                    if (blankAsZero && TextUtils.isEmpty(value)) {
                        value = "";
                    } else {
                        // Try to convert text to float
                        float floatValue = 0.0f;
                        // Null, empty or unparsable text leaves floatValue at 0 and is shown as
                        // "0". For example "abc" and "0.00" both become "0", while "12.5" is kept
                        // as given.
                        try {
                            floatValue = Float.parseFloat(value);
                        } catch (Exception ignore) {
                        }
                        // If value is 0 (as a number) write it as a text "0"
                        if (floatValue == 0.0f) {
                            value = "0";
                        }
                    }
                }
                ((EditText)view).setText(value);
            } else if (view instanceof TextView) {
                ((TextView)view).setText(value);
            } else if (view instanceof Button) {
                ((Button)view).setText(value);
            }

            if (listener != null) {
                view.setOnClickListener(listener);
            }
            // Visibility is applied on every bind, so a hidden field stays GONE after it is bound
            // again.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        // A labelId of 0 means the field has no separate label view.
        if (labelId != 0) {
            TextView label = (TextView) parent.findViewById(labelId);
            if (label != null) {
                label.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Does nothing while the field is hidden or before bind() has found its view, and the stored
     * value is left as it was.
     */
    public void setValue(String text) {
        // If field is visible update its values
        if (visible) {
            if (view != null) {
                if (view instanceof EditText) {
                    // If edit text is numeric and has "blankAsZero" mode check if value equals 0
                    if ((((EditText)view).getInputType() & InputType.TYPE_CLASS_NUMBER) == InputType.TYPE_CLASS_NUMBER) {
                        if (blankAsZero && TextUtils.isEmpty(text)) {
                            value = "";
                        } else {
                            // Try to convert text to float
                            float floatValue = 0.0f;
                            try {
                                // This uses the same rule as bind(): zero or unparsable text is
                                // stored as "0", and any other text is stored as given.
                                floatValue = Float.parseFloat(text);
                            } catch (Exception ignore) {
                            }
                            // If value is 0 (as a number) write it as a text "0"
                            if (floatValue == 0.0f) {
                                value = "0";
                            } else {
                                value = text;
                            }
                        }
                    }
                    ((EditText)view).setText(value);
                } else if (view instanceof Button) {
                    value = text;
                    ((Button)view).setText(value);
                } else if (view instanceof TextView) {
                    value = text;
                    ((TextView)view).setText(value);
                }
            }
        }
    }

    public String getLabel() {
        return label;
    }

    public View getView() {
        return view;
    }

    /**
     * Reads the live view text once bound, and returns the stored value before bind() or if the
     * view was not found. In a numeric field, empty text reads as "" with blankAsZero and as "0"
     * without it.
     */
    public String getValue() {
        if (view != null) {
            if (view instanceof EditText) {
                // If edit text is numeric and has "blankAsZero" mode check if value equals 0
                if ((((EditText)view).getInputType() & InputType.TYPE_CLASS_NUMBER) == InputType.TYPE_CLASS_NUMBER) {
                    String text = ((EditText)view).getText().toString();
                    if (blankAsZero && TextUtils.isEmpty(text)) {
                        return "";
                    } else {
                        // Try to convert text to float
                        float floatValue = 0.0f;
                        try {
                            floatValue = Float.parseFloat(text);
                        } catch (Exception ignore) {
                        }
                        // If value is 0 (as a number) write it as a text "0"
                        if (floatValue == 0.0f) {
                            return "0";
                        }
                    }
                }
                return ((EditText)view).getText().toString();
            } else if (view instanceof Button) {
                return ((Button)view).getText().toString();
            } else if (view instanceof TextView) {
                return ((TextView)view).getText().toString();
            }
        }
        return value;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getTag() {
        return tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void focus() {
        if (view != null) {
            // Focus is only requested when the view or one of its descendants can take it.
            if (view.hasFocusable()) {
                view.requestFocus();
            }
        }
    }

    public FieldValidator getValidator() {
        return validator;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setValidator(FieldValidator validator) {
        this.validator = validator;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * A field offers suggestions only when it is bound to an auto-complete view.
     */
    public boolean isAutoComplete() {
        return view instanceof AutoCompleteTextView;
    }

    /**
     * Validation for null value and length.
     * @return Is field valid?
     */
    public boolean isValid() {
        // The base field accepts any value; subclasses override this to add checks.
        return true;
    }

    /**
     * Validation for duplicated name.
     * @return Is field valid?
     */
    public boolean isUnique() {
        // The base field never reports a duplicate; subclasses override this.
        return true;
    }
 }
