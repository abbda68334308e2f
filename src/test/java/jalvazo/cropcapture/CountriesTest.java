/*
 * Checks the Countries tables without the Android runner. The sizes must never grow along the
 * list, and the two index lookups must map the given areas to table entries, with -1 when no
 * country fits.
 */
package jalvazo.cropcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CountriesTest {
	@Test
	public void theTableRunsFromTheLargestToTheSmallestCountry() {
		Countries countries = new Countries();
		// Starts at 1 so each size is compared with the one before it; the country name is the
		// failure message.
		for (int i = 1; i < countries.g_CountrySizes.size(); i++)
			assertTrue(countries.g_CountryNames.get(i), countries.g_CountrySizes.get(i).doubleValue() <= countries.g_CountrySizes.get(i - 1).doubleValue());
	}

	@Test
	public void anAreaFindsTheCountryItHasJustPassed() {
		Countries countries = new Countries();
		assertEquals("Palau", countries.g_CountryNames.get(countries.getCurCountryIndex(460)));
		assertEquals("Vatican City", countries.g_CountryNames.get(countries.getNextCountryIndex(1)));
		assertEquals(-1, countries.getNextCountryIndex(5));
	}
}
