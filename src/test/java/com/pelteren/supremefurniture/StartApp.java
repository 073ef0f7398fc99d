/*
 * Launches MainActivity and waits until Home's category list has rows and the banner frame is
 * visible. It then prints the title, the server's base URL and every visible non-empty text in the
 * view tree, with each RecyclerView item indented by "- ".
 */
package com.pelteren.supremefurniture;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteren.supremefurniture.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: boots the app and MainActivity against the catalogue server
 * stand-in and prints what the screen shows once Home has its categories.
 */
public class StartApp extends CatalogueTest {

    @Test
    public void start() throws Exception {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final RecyclerView categories = activity.findViewById(R.id.recyclerview);
        final View banners = activity.findViewById(R.id.viewpager_frame_conatiner);
        // Waiting on both conditions means the printout shows Home with categories and banners,
        // not a screen that is still loading.
        waitFor(() -> categories.getChildCount() > 0 && banners.getVisibility() == View.VISIBLE);
        System.out.println("== " + activity.getTitle() + " (catalogue server " + server.baseUrl() + ")");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped along with its whole subtree, so text inside
        // hidden layouts is never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Only a RecyclerView's children get the extra prefix, so a row of a list nested
                // in another list is printed with "- - ".
                print(((ViewGroup) view).getChildAt(i), view instanceof RecyclerView ? indent + "- " : indent);
            }
        }
    }
}
