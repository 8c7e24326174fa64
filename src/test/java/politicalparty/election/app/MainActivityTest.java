/*
 * Robolectric tests that start MainActivity through the package's launch intent and use its
 * already opened db field to drive voter and candidate inserts, lookups, updates and deletes. They
 * expect reads with no matching rows to return null instead of an empty cursor, and failed writes
 * to return false. ShadowCloseGuard is reset before a stretch of calls and checked afterwards, so
 * only cursors opened in that stretch and left unclosed are counted. Other tests check that data
 * survives destroying and relaunching the activity, and that an upgrade empties both tables.
 */
package politicalparty.election.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Fixed blob stored as a party symbol and compared byte for byte after reading it back.
	 */
	private static final byte[] SYMBOL = { 1, 2, 3, (byte) 0xFF };

	/**
	 * Fails early if the launcher intent does not resolve to MainActivity; setup() then runs
	 * create, start and resume, so db is open when this returns.
	 */
	private ActivityController<MainActivity> launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("politicalparty.election.app");
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	private static String text(Cursor c, String column) {
		return c.getString(c.getColumnIndexOrThrow(column));
	}

	/**
	 * Needs a fresh cursor at position -1, since moveToNext starts from the current row; ids come
	 * out in the cursor's row order.
	 */
	private static int[] ids(Cursor c) {
		int[] ids = new int[c.getCount()];
		while (c.moveToNext()) {
			ids[c.getPosition()] = c.getInt(c.getColumnIndexOrThrow(DataBase_Poli.ID));
		}
		return ids;
	}

	/**
	 * Every field except the name is fixed, so "1234-5678" is the ADHARNO that the voters test
	 * expects back.
	 */
	private static void addVoter(DataBase_Poli db, String name) {
		db.insert_voter(name, "98450", "Main Road", name + "@mail.in", "12", "North",
				"Kerala", "Kollam", "1234-5678", "fb/" + name, "g/" + name);
	}

	/**
	 * Returns the insert's own success flag, which lets tests check a rejected insert.
	 */
	private static boolean addCandidate(DataBase_Poli db, String name, byte[] symbol) {
		return db.inser_registration("Party " + name, name, "Kerala", "Kollam", "North",
				symbol, "98451", name + "@mail.in", "fb/" + name, "g/" + name);
	}

	@Test
	public void startOpensDatabase() {
		DataBase_Poli db = launch().get().db;
		// An empty table gives null here, not a cursor with zero rows.
		assertNull(db.get_voter());
	}

	@Test
	public void voters() {
		DataBase_Poli db = launch().get().db;
		addVoter(db, "Asha");
		addVoter(db, "Ravi");

		int[] ids = ids(db.get_voter());
		assertEquals(2, ids.length);
		int first = ids[0], second = ids[1];

		Cursor one = db.get_ThisVoter(second);
		one.moveToFirst();
		assertEquals("Ravi", text(one, DataBase_Poli.NAME));
		assertEquals("1234-5678", text(one, DataBase_Poli.ADHARNO));

		// Clears guard errors from the cursors opened above, so the count at the end covers only
		// the calls after this point.
		ShadowCloseGuard.reset();
		assertTrue(db.update_voter(second, "Ravi K", "111", "Hill St", "r@k.in", "7", "South",
				"Goa", "Panaji", "9999", "fb/rk", "g/rk"));
		one = db.get_ThisVoter(second);
		one.moveToFirst();
		assertEquals("Ravi K", text(one, DataBase_Poli.NAME));
		assertEquals("7", text(one, DataBase_Poli.BOOTHNO));
		assertEquals("Panaji", text(one, DataBase_Poli.DISTRICT));

		assertTrue(db.delete_thisVoter(first));
		// A deleted id behaves like an unknown one: the lookup returns null.
		assertNull(db.get_ThisVoter(first));
		assertEquals(1, db.get_voter().getCount());

		assertTrue(db.delete_AllVoters());
		assertNull(db.get_voter());
		// Only the two cursors handed back to the test stay open: a guard for each and for its window.
		assertEquals(4, ShadowCloseGuard.getErrors().size());
	}

	@Test
	public void candidates() {
		DataBase_Poli db = launch().get().db;
		assertTrue(addCandidate(db, "Meena", SYMBOL));
		assertTrue(addCandidate(db, "Arjun", null));

		assertEquals(2, db.get_registration().getCount());
		Cursor all = db.get_Canditate();
		int[] ids = ids(all);
		assertEquals(2, ids.length);
		int first = ids[0], second = ids[1];
		all.moveToLast();
		// The last row is Arjun, inserted with a null symbol, so the blob column holds SQL NULL.
		assertTrue(all.isNull(all.getColumnIndexOrThrow(DataBase_Poli.PARTY_SYMBAL)));

		Cursor one = db.get_thiCandidate(first);
		one.moveToFirst();
		assertEquals("Party Meena", text(one, DataBase_Poli.POLITICALPARTYNAME));
		assertArrayEquals(SYMBOL, one.getBlob(one.getColumnIndexOrThrow(DataBase_Poli.PARTY_SYMBAL)));

		byte[] newSymbol = { 9, 8 };
		ShadowCloseGuard.reset();
		assertTrue(db.update_registration(second, "New Party", "Arjun S", "Goa", "Panaji",
				"South", newSymbol, "222", "a@s.in", "fb/as", "g/as"));
		one = db.get_thiCandidate(second);
		one.moveToFirst();
		assertEquals("New Party", text(one, DataBase_Poli.POLITICALPARTYNAME));
		assertEquals("South", text(one, DataBase_Poli.CONSTITUENCY));
		assertArrayEquals(newSymbol, one.getBlob(one.getColumnIndexOrThrow(DataBase_Poli.PARTY_SYMBAL)));

		assertTrue(db.delete_thisCandidate(first));
		assertNull(db.get_thiCandidate(first));
		assertEquals(1, db.get_registration().getCount());

		assertTrue(db.delete_AllCandidate());
		assertNull(db.get_registration());
		assertNull(db.get_Canditate());
		assertEquals(4, ShadowCloseGuard.getErrors().size());
	}

	@Test
	public void closeAndReopenKeepsData() {
		ActivityController<MainActivity> controller = launch();
		addVoter(controller.get().db, "Asha");
		addCandidate(controller.get().db, "Meena", SYMBOL);
		// destroy runs onDestroy and closes the database; the second launch opens a new
		// DataBase_Poli over the same stored data.
		controller.pause().stop().destroy();

		DataBase_Poli db = launch().get().db;
		Cursor voter = db.get_voter();
		voter.moveToFirst();
		assertEquals("Asha", text(voter, DataBase_Poli.NAME));
		Cursor candidate = db.get_registration();
		candidate.moveToFirst();
		assertArrayEquals(SYMBOL, candidate.getBlob(candidate.getColumnIndexOrThrow(DataBase_Poli.PARTY_SYMBAL)));
	}

	@Test
	public void unknownIdAndEmptyTables() {
		DataBase_Poli db = launch().get().db;
		// Reset here so the check below shows that lookups and writes that find no row leave no
		// unclosed cursor.
		ShadowCloseGuard.reset();
		assertFalse(db.delete_AllVoters());
		assertFalse(db.delete_AllCandidate());

		addVoter(db, "Asha");
		addCandidate(db, "Meena", SYMBOL);
		// Each table holds one row, and 99 is an id never inserted.
		assertNull(db.get_ThisVoter(99));
		assertNull(db.get_thiCandidate(99));
		assertFalse(db.update_voter(99, "x", "x", "x", "x", "x", "x", "x", "x", "x", "x", "x"));
		assertFalse(db.update_registration(99, "x", "x", "x", "x", "x", null, "x", "x", "x", "x"));
		assertFalse(db.delete_thisVoter(99));
		assertFalse(db.delete_thisCandidate(99));
		assertTrue(ShadowCloseGuard.getErrors().isEmpty());
		assertEquals(1, db.get_voter().getCount());
		assertEquals(1, db.get_registration().getCount());
	}

	@Test
	public void nullTextFieldStoresNothing() {
		DataBase_Poli db = launch().get().db;
		// A null email makes the insert return false and leaves the table empty; the voter insert
		// returns nothing, so only the null read shows it stored nothing.
		assertFalse(db.inser_registration("Party", "Meena", "Kerala", "Kollam", "North",
				SYMBOL, "98451", null, "fb", "g"));
		assertNull(db.get_registration());

		db.insert_voter("Asha", null, "Main Road", "a@mail.in", "12", "North", "Kerala",
				"Kollam", "1234", "fb", "g");
		assertNull(db.get_voter());
	}

	@Test
	public void upgradeEmptiesBothTables() {
		MainActivity activity = launch().get();
		addVoter(activity.db, "Asha");
		addCandidate(activity.db, "Meena", SYMBOL);

		// The inner helper class needs its outer instance, hence activity.db.new; calling
		// onUpgrade from VERSION to VERSION + 1 directly runs the upgrade without a real version
		// change, and the helper is closed while activity.db stays open.
		DataBase_Poli.MySqlOpenH helper = activity.db.new MySqlOpenH(activity);
		helper.onUpgrade(helper.getWritableDatabase(), DataBase_Poli.VERSION, DataBase_Poli.VERSION + 1);
		helper.close();

		assertNull(activity.db.get_voter());
		assertNull(activity.db.get_registration());
	}
}
