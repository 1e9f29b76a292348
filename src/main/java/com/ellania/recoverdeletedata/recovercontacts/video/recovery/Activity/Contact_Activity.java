/*
 * Queries the contacts provider for all phone entries sorted by display name. It shows each entry
 * as a two-line row, name above number. The cursor stays open while the list reads it and is
 * closed in onDestroy.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.R;

/**
 * Lists the phone's contacts, name and number, from the contacts provider's phone entries.
 */
public class Contact_Activity extends AppCompatActivity {
    public Cursor cursor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // _ID is in the projection because CursorAdapter needs a column named _id. The two shown
        // columns map in order onto text1 and text2.
        cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] {ContactsContract.CommonDataKinds.Phone._ID, columns[0], columns[1]},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        ((ListView) findViewById(R.id.contact_list)).setAdapter(new SimpleCursorAdapter(this,
                android.R.layout.simple_list_item_2, cursor, columns,
                new int[] {android.R.id.text1, android.R.id.text2}, 0));
    }

    @Override
    public void onDestroy() {
        // ContentResolver.query can return null, so close is guarded.
        if (cursor != null) {
            cursor.close();
        }
        super.onDestroy();
    }
}
