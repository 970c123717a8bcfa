/*
 * Supplies a four-tab pager with fragments built from three parallel arrays: selected icons,
 * unselected icons and title resources. getCount reads the selected-icon array, so all three
 * arrays must stay the same length.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class PagerTabAdapter extends FragmentTabPagerAdapter {
   private final int[] selectedIcons;
   private final int[] unselectedIcons;
   private final int[] titles;

   public PagerTabAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
      Intrinsics.f(fragmentManager, "fragmentManager");
      this.selectedIcons = new int[]{TabIcons.TAB_1_SELECTED, TabIcons.TAB_2_SELECTED, TabIcons.TAB_3_SELECTED, TabIcons.TAB_4_SELECTED};
      this.unselectedIcons = new int[]{TabIcons.TAB_1_UNSELECTED, TabIcons.TAB_2_UNSELECTED, TabIcons.TAB_3_UNSELECTED, TabIcons.TAB_4_UNSELECTED};
      this.titles = new int[]{TabTitles.TAB_1, TabTitles.TAB_2, TabTitles.TAB_3, TabTitles.TAB_4};
   }

   @Override
   public Fragment getItem(int position) {
      PageFragment.PageFactory factory = PageFragment.factory;
      // Unlike the two lookups below, this index has no bounds check. Position 4 throws here
      // before either fallback to 0 is reached.
      int selectedIcon = this.selectedIcons[position];
      int[] icons = this.unselectedIcons;
      int unselectedIcon;
      // lastIndex is length minus one, so positions 0 to 3 read the array and anything else gives
      // 0.
      if (position >= 0 && position <= ArrayExtensions.lastIndex(icons)) {
         unselectedIcon = this.unselectedIcons[position];
      } else {
         unselectedIcon = 0;
      }

      int[] titleIds = this.titles;
      int title;
      if (position >= 0 && position <= ArrayExtensions.lastIndex(titleIds)) {
         title = this.titles[position];
      } else {
         title = 0;
      }

      return factory.newInstance(selectedIcon, unselectedIcon, title);
   }

   @Override
   public int getCount() {
      return this.selectedIcons.length;
   }
}
