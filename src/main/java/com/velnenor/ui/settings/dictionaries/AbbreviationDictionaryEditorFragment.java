/*
 * Reuses the whole parent editor and changes only the table, the columns and the title. Because
 * there is a second column, the parent shows the expansion field and lists rows as abbreviation =
 * expansion.
 */
package com.velnenor.ui.settings.dictionaries;

import com.keyboards.animekeyboard.R;

/**
 * Lists the abbreviations with their expansions, adds the typed pair and deletes a listed one.
 */
public final class AbbreviationDictionaryEditorFragment extends UserDictionaryEditorFragment {
    @Override
    String getTable() {
        return "abbreviations";
    }

    @Override
    String[] getColumns() {
        return new String[] {"abbreviation", "expansion"};
    }

    @Override
    int getTitle() {
        return R.string.abbreviation_dict_editor;
    }
}
