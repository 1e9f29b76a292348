/*
 * Checks that Contact_Activity lists each phone entry's name and number. It registers a test
 * provider under the contacts authority, then reads the rows back through the ListView's adapter.
 * The provider answers only the phone-entries URI; any other query gets an empty cursor with the
 * requested columns.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.Contact_Activity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    /** Stand-in for the phone's contacts provider (the host's): two phone entries. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes its columns from the projection, so it fits whatever the activity
            // asks for.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (Phone.CONTENT_URI.equals(uri)) {
                // The rows are already in name order and sortOrder is ignored, so the asserted
                // order comes from this array.
                for (String[] entry : new String[][] {{"1", "Ada", "+44 20 7946 0001"}, {"2", "Bob", "555-0102"}}) {
                    Map<String, String> row = new HashMap<>();
                    row.put(Phone._ID, entry[0]);
                    row.put(Phone.DISPLAY_NAME, entry[1]);
                    row.put(Phone.NUMBER, entry[2]);
                    MatrixCursor.RowBuilder builder = cursor.newRow();
                    // Each row is filled in projection order by looking each column up in the
                    // entry's map; a column the map lacks gets null.
                    for (String column : projection) {
                        builder.add(row.get(column));
                    }
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Builds the row view at a position with no recycled view or parent, then reads one of its two
     * lines.
     */
    private static String line(ListAdapter adapter, int position, int text) {
        return ((TextView) adapter.getView(position, null, null).findViewById(text)).getText().toString();
    }

    @Test
    public void listsNamesAndNumbers() {
        // The provider must be registered before the activity is set up, because onCreate runs the
        // query.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Contact_Activity contacts = Robolectric.setupActivity(Contact_Activity.class);
        ListAdapter list = ((ListView) contacts.findViewById(R.id.contact_list)).getAdapter();
        // Two rows show that each phone entry becomes exactly one list row.
        assertEquals(2, list.getCount());
        assertEquals("Ada", line(list, 0, android.R.id.text1));
        assertEquals("+44 20 7946 0001", line(list, 0, android.R.id.text2));
        assertEquals("Bob", line(list, 1, android.R.id.text1));
        assertEquals("555-0102", line(list, 1, android.R.id.text2));
    }
}
