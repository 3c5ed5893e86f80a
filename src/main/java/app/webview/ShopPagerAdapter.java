/*
 * Pager adapter for four tabs (home, shop search, bookings, events) that creates each tab's
 * fragment on demand. It records each fragment in an array so callers can look it up by position.
 */
package app.webview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ShopPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter
{
	public final Fragment[] fragments = new Fragment[4];
	public final String[] pageTitles = new String[]{"홈", "매장찾기", "예약내역", "이벤트"};

	public ShopPagerAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public int getCount()
	{
		return 4;
	}

	/**
	 * Returns null for a position whose fragment getItem has not created yet; positions outside
	 * 0-3 throw.
	 */
	public Fragment getFragment(int position)
	{
		return fragments[position];
	}

	@Override
	public Fragment getItem(int position)
	{
		switch (position)
		{
			case 0:
				fragments[0] = new HomeFragment();
				return fragments[0];
			case 1:
				fragments[1] = new StoreSearchFragment();
				return fragments[1];
			case 2:
				fragments[2] = new BookingFragment();
				return fragments[2];

			case 3:
				fragments[3] = new EventFragment();
				return fragments[3];

			default:
				return null;
		}
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return pageTitles[position];
	}
}
