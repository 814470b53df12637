/*
 * Checks that DictionaryFacade draws suggestions and next words only from the dictionaries on for
 * a keyboard, and that a per-keyboard override set through DictionaryFactory takes the place of
 * the enabled set.
 */
package com.velnenor.dictionaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.menny.android.velnenor.AnyApplication;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryFacadeTest {

	@Test
	public void keyboardOverrideStandsForTheEnabledDictionaries() {
		Application app = RuntimeEnvironment.getApplication();
		DictionaryFactory factory = AnyApplication.getDictionaryFactory(app);
		DictionaryFacade facade = new DictionaryFacade(app);
		factory.setAddOnEnabled("english", false);
		// With every dictionary off, nothing is offered and nothing is learned.
		assertTrue(facade.getSuggestions("english", "th").isEmpty());
		assertTrue(facade.learnAndGetNextWords("english", "the").isEmpty());

		// The override brings english back for the keyboard named english, even though the add-on
		// itself stays disabled.
		factory.setDictionaryOverride("english", Arrays.asList(factory.getAddOnById("english")));
		// Upper-case "TH" still gets five suggestions including "the", so the prefix match ignores
		// case.
		assertEquals(5, facade.getSuggestions("english", "TH").size());
		assertTrue(facade.getSuggestions("english", "TH").contains("the"));
		// A keyboard with no override while english is off gets nothing.
		assertTrue(facade.getSuggestions("other", "th").isEmpty());
	}
}
