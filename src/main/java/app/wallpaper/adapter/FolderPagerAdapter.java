/*
 * Supplies a ViewPager2 with one page per entry of the folder list, each page an
 * ImageByFolderFragment that ImageByFolderFragment.factory builds from that entry.
 */
package app.wallpaper.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.wallpaper.ImageByFolderFragment;

public final class FolderPagerAdapter extends FragmentStateAdapter {
    private final ArrayList folderList;

    public FolderPagerAdapter(FragmentActivity fragmentActivity, ArrayList folderList) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        Intrinsics.checkNotNullParameter(folderList, "folderList");
        this.folderList = folderList;
    }

    @Override
    public Fragment createFragment(int position) {
        // Each list entry must be a String, or this cast fails when its page is created.
        return ImageByFolderFragment.factory.newInstance((String) this.folderList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.folderList.size();
    }
}
