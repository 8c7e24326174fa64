/*
 * Stores voter records and party candidate registrations, including a party symbol image, in a
 * local SQLite database with two tables. A nested open helper creates the tables, and the outer
 * class keeps one writable database handle. Callers must call open() before any query method,
 * because the handle stays null until then, and call close() when done. Single-row updates and
 * deletes first count the rows matching the id and act only if there is exactly one; bulk deletes
 * act only if the table has at least one row. Getters return a cursor only when it has rows, and
 * the caller must close it; otherwise they close it and return null.
 */
package politicalparty.election.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase_Poli {

	/**
	 * Primary key column name shared by both tables; its values are assigned by AUTOINCREMENT.
	 */
	public static final String ID = "ID";

	public static final String VOTER_TABLE_NAME = "VOTER_TABLE";
	/**
	 * These column names are reused in the party table, so both tables expose NAME, CELLNO, EMAIL,
	 * CONSTITUENCY, STATE, DISTRICT, FB and GOOGLEID.
	 */
	public static final String NAME = "NAME";
	public static final String CELLNO = "CELLNO";
	public static final String ADDRESS = "ADDRESS";
	public static final String EMAIL = "EMAIL";
    public static final String BOOTHNO="BOOTHNO";
	public static final String CONSTITUENCY = "CONSTITUENCY";
	public static final String STATE = "STATE";
	public static final String DISTRICT = "DISTRICT";
	public static final String ADHARNO = "ADHARNO";
	public static final String FB = "FB";
	public static final String GOOGLEID = "GOOGLEID";

	
	public static final String PARTY_TABLE = "PARTY_TABLE";
	public static final String POLITICALPARTYNAME = "POLITICALPARTYNAME";
	public static final String PARTY_SYMBAL = "PARTY_SYMBAL";
    
	

	public static final String DATABASE_NAME = "candidate_voterdb2";
	/**
	 * Raising this number makes the helper call onUpgrade on an existing install, which drops both
	 * tables and every row in them.
	 */
	public static final int VERSION = 1;
	/**
	 * Every voter column is NOT NULL, so passing a null for any field makes the insert fail.
	 */
	public static final String CREATE_TABLE_VOTER = "CREATE TABLE "
			+ VOTER_TABLE_NAME
			+ "(" + ID + "  INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT ,"
			+ NAME + " TEXT NOT NULL , " + CELLNO + " TEXT NOT NULL , "
			+ ADDRESS + " TEXT NOT NULL , " + EMAIL + " TEXT NOT NULL , "
			+ BOOTHNO + " TEXT NOT NULL , "+CONSTITUENCY + " TEXT NOT NULL , " + STATE
			+ " TEXT NOT NULL , " + DISTRICT + " TEXT NOT NULL , " + ADHARNO
			+ " TEXT NOT NULL , "+FB + " TEXT NOT NULL , " + GOOGLEID
		    + " TEXT NOT NULL " + "); ";
	/**
	 * PARTY_SYMBAL is the only column without NOT NULL, so a candidate may be stored without a
	 * symbol image.
	 */
	public static final String CREATE_CANDIDATE_VOTER_TABLE = "CREATE TABLE "
			+ PARTY_TABLE
			+ "(" + ID + "  INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT ,"
			+ POLITICALPARTYNAME + " TEXT NOT NULL , " + NAME + " TEXT NOT NULL , "
			+ STATE + " TEXT NOT NULL , " + DISTRICT + " TEXT NOT NULL , "
			   + CONSTITUENCY + " TEXT NOT NULL , " + PARTY_SYMBAL + " blob , " + CELLNO
			+ " TEXT NOT NULL , " + EMAIL + " TEXT NOT NULL , " + FB
			+ " TEXT NOT NULL , " + GOOGLEID+ " TEXT NOT NULL " + "); ";

	private Context cont;
	private MySqlOpenH mydh;
	/**
	 * Null until open() runs; calling any query method before open() throws a
	 * NullPointerException.
	 */
	private SQLiteDatabase db;

	/**
	 * The helper runs onCreate the first time getWritableDatabase finds no database file under
	 * DATABASE_NAME.
	 */
	class MySqlOpenH extends SQLiteOpenHelper {
		public MySqlOpenH(Context con) {
			super(con, DATABASE_NAME, null, VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(CREATE_TABLE_VOTER);
			db.execSQL(CREATE_CANDIDATE_VOTER_TABLE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			if (oldVersion < newVersion) {
				// Drops both tables, then rebuilds the current schema through onCreate, so no data
				// survives an upgrade.
				db.execSQL("DROP TABLE IF EXISTS " + VOTER_TABLE_NAME);
				db.execSQL("DROP TABLE IF EXISTS " + PARTY_TABLE);

				onCreate(db);
			}
		}

	}

	public DataBase_Poli(Context con) {
		this.cont = con;
		mydh = new MySqlOpenH(cont);
	}

	public void open() {
		db = mydh.getWritableDatabase();
	}

	public void close() {
		// Closes the helper's database, but db still holds the closed handle, so queries fail
		// until open() is called again.
		mydh.close();

	}

	/* VOTER TABLE */

	// Inserting data into the voter table

	public void insert_voter(String name, String cellno, String address,
			String email, String boothno,String constituency, String state, String district, String aadhar,String fb,String googleid) {

		ContentValues cv = new ContentValues();

		cv.put(NAME, name);
		cv.put(CELLNO, cellno);
		cv.put(ADDRESS, address);
		cv.put(EMAIL, email);
		cv.put(BOOTHNO, boothno);
		cv.put(CONSTITUENCY, constituency);
		cv.put(STATE, state);
		cv.put(DISTRICT, district);
		cv.put(ADHARNO, aadhar);
		cv.put(FB, fb);
		cv.put(GOOGLEID, googleid);

		// The row id returned by insert is discarded, so a rejected row, such as one with a null
		// field, goes unreported to the caller.
		db.insert(VOTER_TABLE_NAME, null, cv);

	}

	// Get All data form the voter table

	public Cursor get_voter() {

		Cursor c = db.rawQuery("select * from  " + VOTER_TABLE_NAME, null);

		// A non-empty cursor is returned still open, so the caller owns it and must close it.
		if (c != null && c.getCount() > 0) {

			return c;

		} else {
			if (c != null) {
				c.close();
			}

			return null;
		}

	}

	// delete the selected data from table
	public boolean delete_thisVoter(int id) {

		// The int id is wrapped in quotes, for example id 5 becomes '5'. SQLite's integer affinity
		// on the ID column still matches it against row 5.
		Cursor c = db.rawQuery("select * from " + VOTER_TABLE_NAME + " where  " + ID
				+ " = '" + id + "'", null);

		// The check cursor is closed before the delete, so the method never leaves it open on
		// either path.
		if (c != null && c.getCount() == 1) {
			c.close();

			// Returns true only if delete reports at least one removed row.
			return db
					.delete(VOTER_TABLE_NAME, ID + "=" + id,
							null) > 0;
		} else {
			if (c != null) {
				c.close();
			}
			return false;
		}
	}

	// update the selected row of the voter table

	public boolean update_voter(int id, String name, String cellno,
			String address, String email, String boothno,String constituency, String state,
			String district, String aadhar,String fb,String googleid) {

		Cursor c = db.rawQuery("select * from " + VOTER_TABLE_NAME + " where  " + ID
				+ " = '" + id + "'", null);

		if (c != null && c.getCount() == 1) {
			c.close();

			ContentValues cv = new ContentValues();

			cv.put(NAME, name);
			cv.put(CELLNO, cellno);
			cv.put(ADDRESS, address);
			cv.put(EMAIL, email);
			cv.put(BOOTHNO, boothno);
			cv.put(CONSTITUENCY, constituency);
			cv.put(STATE, state);
			cv.put(DISTRICT, district);
			cv.put(ADHARNO, aadhar);
			cv.put(FB, fb);
			cv.put(GOOGLEID, googleid);

			// Overwrites every column of the matched row with the arguments; there is no partial
			// update.
			return db.update(
					VOTER_TABLE_NAME, cv, ID + "=" + id,
					null) > 0;

		} else {
			if (c != null) {
				c.close();
			}
			return false;
		}
	}

	// delete all the data from voter table

	public boolean delete_AllVoters() {

		Cursor c = db.rawQuery("select * from  " + VOTER_TABLE_NAME, null);

		if (c != null && c.getCount() > 0) {
			c.close();

			// A null where clause deletes all rows, and the returned count is the number removed.
			return db.delete(VOTER_TABLE_NAME, null, null) > 0;
		} else {
			if (c != null) {
				c.close();
			}
			return false;
		}
	}

	// get only one data from the table
	public Cursor get_ThisVoter(int id) {

		Cursor c = db.rawQuery("select * from " + VOTER_TABLE_NAME + " where  " +ID
				+ " = '" + id + "'", null);

		// Requires exactly one match, which the primary key ensures whenever the id exists.
		if (c != null && c.getCount() == 1) {

			return c;

		} else {
			if (c != null) {
				c.close();
			}

			return null;
		}

	}

	/* CANDIDATE TABLE */

	// delete the selected candidate from the candidate table

	public boolean delete_thisCandidate(int id) {

		Cursor c = db.rawQuery("select * from " + PARTY_TABLE + " where  " + ID
				+ " = '" + id + "'", null);

		if (c != null && c.getCount() == 1) {
			c.close();

			// The delete uses the unquoted id, unlike the quoted form in the check query; both
			// match the same integer key.
			return db.delete(PARTY_TABLE, ID
					+ "=" + id, null) > 0;

		} else {
			if (c != null) {
				c.close();
			}

			return false;
		}
	}

	// get only one candidate from the candidate table

	public Cursor get_thiCandidate(int id) {

		Cursor c = db.rawQuery("select * from " + PARTY_TABLE + " where  " + ID
				+ " = '" + id + "'", null);

		if (c != null && c.getCount() == 1) {

			// The returned cursor is open and positioned before its single row, so the caller must
			// move to it first.
			return c;

		} else {
			if (c != null) {
				c.close();
			}

			return null;
		}

	}

	/* delete all the candidata data from candidate table */

	public boolean delete_AllCandidate() {

		Cursor c = db.rawQuery("select * from  " + PARTY_TABLE, null);

		if (c != null
				&& c.getCount() > 0) {
			// The count query serves only as a guard; an empty table gives false without issuing
			// the delete.
			c.close();
			return db.delete(PARTY_TABLE,
					null, null) > 0;
		} else {
			if (c != null) {
				c.close();
			}
			return false;
		}
	}

	// inserting into the registration candidate table

	public boolean inser_registration(String politicalname,
			String candidatename, String state, String district,String constituency,
			byte[] byteArr, String cellno, String email, String fb,
			String googlepluse) {
		ContentValues cv = new ContentValues();

		cv.put(POLITICALPARTYNAME, politicalname);
		cv.put(NAME, candidatename);
		cv.put(STATE, state);
		cv.put(DISTRICT, district);
		cv.put(CONSTITUENCY, constituency);
		// A null byteArr stores NULL in the nullable blob column.
		cv.put(PARTY_SYMBAL, byteArr);
		cv.put(CELLNO, cellno);
		cv.put(EMAIL, email);
		cv.put(FB, fb);
		cv.put(GOOGLEID, googlepluse);

		// insert returns -1 on failure and the new row id otherwise; ids start at 1, so true means
		// the row was stored.
		return db.insert(PARTY_TABLE, null, cv) > 0;

	}

	// get all the data from the registration candidate table

	public Cursor get_registration() {

		// Runs the same query as get_Canditate, so both return the whole party table.
		Cursor c = db.rawQuery("select * from  " + PARTY_TABLE, null);

		if (c != null && c.getCount() > 0) {

			return c;

		} else {
			if (c != null) {
				c.close();
			}

			return null;
		}

	}

	// -- update the data

	public boolean update_registration(int id, String politicalname,
			String candidatename, String state, String district,String constituency,
			byte[] byteArr, String cellno, String email, String fb,
			String googlepluse) {

		Cursor c = db.rawQuery("select * from " + PARTY_TABLE + " where  " + ID
				+ " = '" + id + "'", null);

		if (c != null && c.getCount() == 1) {
			c.close();

			ContentValues cv = new ContentValues();

			cv.put(POLITICALPARTYNAME, politicalname);
			cv.put(NAME, candidatename);	
			cv.put(STATE, state);
			cv.put(DISTRICT, district);
			cv.put(CONSTITUENCY, constituency);
			// A null byteArr here replaces any stored symbol with NULL rather than keeping the old
			// image.
			cv.put(PARTY_SYMBAL, byteArr);
			cv.put(CELLNO, cellno);
			cv.put(EMAIL, email);
			cv.put(FB, fb);
			cv.put(GOOGLEID, googlepluse);

			return db.update(PARTY_TABLE, cv,
					ID + "=" + id, null) > 0;
			
		} else {
			if (c != null) {
				c.close();
			}
			return false;
		}
	}

	// get all the candidates from the candidate table

	public Cursor get_Canditate() {
		// The extra space after "from" has no effect on the query.
		Cursor c = db.rawQuery("select * from  " + PARTY_TABLE,
				null);

		if (c != null && c.getCount() > 0) {

			return c;

		} else {
			if (c != null) {
				c.close();
			}

			return null;
		}

	}

}
