/*
 * A subclass picks the table, the columns and the title by overriding the three getters, and the
 * rest of the class reads them on every use. onViewCreated opens the database and lists its rows,
 * onClick inserts or deletes and then relists, and onDestroyView closes the database. The database
 * is therefore usable only between those two view callbacks. The first column is the key for
 * replacing, deleting and ordering entries.
 */
package com.velnenor.ui.settings.dictionaries;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.keyboards.animekeyboard.R;
import com.velnenor.dictionaries.UserDictionaryReader;

/**
 * Lists the words of the user's dictionary, adds the typed word and deletes a listed one. The
 * entries are kept where UserDictionaryReader opens them, which the keyboard's suggestions read.
 */
public class UserDictionaryEditorFragment extends Fragment implements View.OnClickListener {
    private SQLiteDatabase database;
    private EditText wordInput;
    private EditText expansionInput;
    private LinearLayout entriesList;

    String getTable() {
        return "words";
    }

    /** The columns of an entry: the word, then what else the editor stores with it. */
    String[] getColumns() {
        return new String[] {"word"};
    }

    int getTitle() {
        return R.string.user_dict_editor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dictionary_editor, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wordInput = (EditText) view.findViewById(R.id.dictionary_word_input);
        expansionInput = (EditText) view.findViewById(R.id.dictionary_expansion_input);
        // With one column the expansion field is hidden, but onClick still clears it, so the
        // layout must contain it.
        expansionInput.setVisibility(getColumns().length > 1 ? View.VISIBLE : View.GONE);
        entriesList = (LinearLayout) view.findViewById(R.id.dictionary_entries);
        view.findViewById(R.id.dictionary_add_entry).setOnClickListener(this);
        // The database is opened together with the view and closed in onDestroyView. A view
        // rebuilt from the back stack therefore opens a new one.
        database = UserDictionaryReader.open(getContext(), getTable(), getColumns());
        showEntries();
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(getTitle());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, any use of database fails until onViewCreated opens it again.
        database.close();
    }

    /** Add stores the typed entry (replacing one with the same word); a row's Delete removes its word. */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dictionary_add_entry) {
            // Surrounding spaces are dropped. A word that is empty after trimming, such as two
            // spaces, adds nothing and does not relist.
            final String word = wordInput.getText().toString().trim();
            if (word.isEmpty()) return;
            final ContentValues values = new ContentValues();
            values.put(getColumns()[0], word);
            if (getColumns().length > 1) values.put(getColumns()[1], expansionInput.getText().toString().trim());
            // When the insert breaks a constraint, CONFLICT_REPLACE removes the old row and
            // inserts the new one instead of failing.
            database.insertWithOnConflict(getTable(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            wordInput.setText("");
            expansionInput.setText("");
        } else {
            // Every click that is not Add comes from a row's Delete button, whose tag holds the
            // first-column value. That value is bound as an argument rather than spliced into the
            // SQL, and every row with it is deleted.
            database.delete(getTable(), getColumns()[0] + " = ?", new String[] {(String) view.getTag()});
        }
        showEntries();
    }

    private void showEntries() {
        // The list is rebuilt from the database after every change rather than patched.
        entriesList.removeAllViews();
        final String[] columns = getColumns();
        // Rows are ordered by the first column, and try-with-resources closes the cursor.
        try (Cursor cursor = database.query(getTable(), columns, null, null, null, null, columns[0])) {
            while (cursor.moveToNext()) {
                final LinearLayout row = new LinearLayout(getContext());
                final TextView text = new TextView(getContext());
                // For example, the row (brb, be right back) shows as "brb = be right back", while
                // a one-column table shows the word alone.
                text.setText(columns.length > 1 ? cursor.getString(0) + " = " + cursor.getString(1) : cursor.getString(0));
                // A width of 0 with weight 1 lets the text take whatever space is left beside the
                // button.
                row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                final Button delete = new Button(getContext());
                delete.setText(R.string.dictionary_delete_entry);
                delete.setTag(cursor.getString(0));
                delete.setOnClickListener(this);
                row.addView(delete);
                entriesList.addView(row);
            }
        }
    }
}
