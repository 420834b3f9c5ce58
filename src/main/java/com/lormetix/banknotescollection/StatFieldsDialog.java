/*
 * Shows a dialog listing statistic items built from the "coin" table, one row per item with four
 * checkboxes, and keeps the user's choice as a string under the "statString" key in the default
 * SharedPreferences. onCreateDialog reads that string, applies it to the StatItemList with
 * updateItems, and binds the resulting items to the list through StatItemAdapter. The OK button
 * hands this fragment and the preferences to SaveStatOnClickListener, and Cancel only closes the
 * dialog. Each row reuses a ViewHolder, and the row's StatItem rides on the avg checkbox tag so
 * the checkbox listeners can reach it.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;
import com.lormetix.common.FileUtils;

import java.util.List;

/**
 * Коллекция монет и банкнот
 * Управление статистическими полями
 */
public class StatFieldsDialog extends BaseDialogFragment
{    
    /**
     * Filled in onCreateDialog from the coin table's createStatItems and then updated from the
     * saved string; the adapter shows the same list returned by getItems.
     */
    StatItemList statCollection;
    /**
     * Set at the start of onCreateDialog; getView reads showHints from it, which works because the
     * adapter is only created after this assignment.
     */
    private AppSettings settings;
    public DialogActionListener listener;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        settings = AppSettings.getInstance();
        
        // Строим диалог на базе layout
        LayoutInflater inflater = 
                (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        View statDialog = inflater.inflate(R.layout.catalog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.select_count_fields);
           
        builder.setView(statDialog);
                    
        CoinTable collectionTable = (CoinTable)DatabaseManager.getInstance(getActivity()).findTable("coin");
        
        FragmentActivity activity = getActivity();                  
        // The default shared preferences, which hold the saved statistics string.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);            
        builder.setNegativeButton(android.R.string.cancel, null);
        // The positive handler gets both this fragment and prefs, so it can reach statCollection
        // and setStatString when saving.
        builder.setPositiveButton(android.R.string.ok, new SaveStatOnClickListener(this, prefs));
        
        statCollection = collectionTable.createStatItems();
        // Преобразуем строку настроек в набор флагов полей для статистики
        String statString = getStatString(prefs);
        // On first use the preference is absent and getStatString returns "", so updateItems
        // receives an empty string.
        statCollection.updateItems(statString);        
                
        List<StatItem> actResults = statCollection.getItems();
                       
        // The resource id 0 is never used for layout, because the overridden getView always
        // inflates statitem_row_view itself.
        StatItemAdapter resultsAdapter = new StatItemAdapter(activity, 0, actResults);
        ListView list_results = (ListView)statDialog.findViewById(android.R.id.list);
        list_results.setAdapter(resultsAdapter);
        
        // Rows are not selectable; the choices are made only through the checkboxes inside each
        // row.
        list_results.setChoiceMode(ListView.CHOICE_MODE_NONE);
        
        // Create the AlertDialog object and return it
        return builder.create();
    }
     
    /**
     * Returns "" when the key has never been written; the value is read twice, once for the debug
     * log and once for the result.
     */
    public String getStatString(SharedPreferences prefs)
    {
        FileUtils.logDebug("statString: " + prefs.getString("statString", ""));
        
        return prefs.getString("statString", ""); 
    }
    
    /**
     * apply() updates the in-memory preferences at once and writes them to disk in the background,
     * so a later getStatString sees the new value.
     */
    public void setStatString(SharedPreferences prefs, String statString)
    {
        FileUtils.logDebug("statString: " + statString);
        
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("statString", statString); 
        editor.apply();
    }
    
    
    class StatItemAdapter extends ArrayAdapter<StatItem>
    {
        final Context context;       

        StatItemAdapter(Context context, int resourceId, List<StatItem> items)
        {
            super(context, resourceId, items);
            this.context = context;
            this.items = items;
        }
        
        private List<StatItem> items;

        /**
         * A null convertView gets a fresh row with listeners attached once; a recycled row keeps
         * its holder and listeners, and only the StatItem on the avg tag and the displayed values
         * change.
         */
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // create a new view of my layout and inflate it in the row
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.statitem_row_view, parent, false);
                
                ViewHolder holder = new ViewHolder();
                holder.fieldNameView = (TextView)convertView.findViewById(R.id.statFieldName);
                holder.statNameView = (TextView)convertView.findViewById(R.id.statName);
                holder.avgBox = (CheckBox)convertView.findViewById(R.id.checkAvg);
                holder.sumBox = (CheckBox)convertView.findViewById(R.id.checkSum);
                holder.minBox = (CheckBox)convertView.findViewById(R.id.checkMin);
                holder.maxBox = (CheckBox)convertView.findViewById(R.id.checkMax);
               
                holder.avgBox.setOnCheckedChangeListener(new StatItemCheckListener(this, holder));
                holder.sumBox.setOnCheckedChangeListener(new StatCheckedListener(this, holder));
                
                // With showHints on, the min and max boxes get click listeners instead of
                // check-change listeners, and the binding below always shows them unchecked.
                if(settings.showHints)
                {
                    holder.minBox.setOnClickListener(new ClearCheckClickListener2(this, holder));
                }
                else
                {
                    holder.minBox.setOnCheckedChangeListener(new StatFlagCheckedListener(this, holder));
                }
                
                if(settings.showHints)
                {
                    holder.maxBox.setOnClickListener(new ClearCheckClickListener3(this, holder));
                }
                else
                {
                    holder.maxBox.setOnCheckedChangeListener(new CheckedChangeListener(this, holder));
                }
                
                convertView.setTag(holder);
                
                // The avg tag is set before the setChecked calls below, so any listener that reads
                // it while a checkbox changes state sees this row's item.
                holder.avgBox.setTag(items.get(position));
            }
            else
            {
                ViewHolder holder = (ViewHolder)convertView.getTag();
                // A recycled row may have shown another position, so its tag must be moved to the
                // current item before the checkboxes are reset.
                holder.avgBox.setTag(items.get(position));
            }
            
            ViewHolder holder = (ViewHolder)convertView.getTag();            
            // Every row this adapter inflates gets a holder tag, so this check only fails for a
            // view that came from elsewhere.
            if(holder != null)
            {
                holder.fieldNameView.setText(items.get(position).extra);
                holder.statNameView.setText(items.get(position).name);
                // sum shows isPrimary and avg shows isSecondary; for example, an item with
                // isPrimary true and isSecondary false shows sum checked and avg clear.
                holder.sumBox.setChecked(items.get(position).isPrimary);
                holder.avgBox.setChecked(items.get(position).isSecondary);
                // With showHints on, min and max stay unchecked no matter what isTertiary and
                // isQuaternary hold.
                holder.minBox.setChecked(!settings.showHints && items.get(position).isTertiary);
                holder.maxBox.setChecked(!settings.showHints && items.get(position).isQuaternary);
            }

            return convertView;
        }
               
    }
    
    class ViewHolder
    {
        TextView fieldNameView;
        TextView statNameView;
        CheckBox avgBox;
        CheckBox sumBox;
        CheckBox minBox;
        CheckBox maxBox;

        private ViewHolder()
        {
        }
    }
}
