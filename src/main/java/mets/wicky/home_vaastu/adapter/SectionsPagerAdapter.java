/*
 * Supplies the 23 pager pages: getItem builds a fresh fragment for a position, and getCount fixes
 * how many positions exist. The FragmentPagerAdapter base calls getItem only when its
 * FragmentManager holds no fragment for that position yet, so fragments already created are reused
 * rather than rebuilt. Positions must follow the order of Main's tab titles, because tab index and
 * page index are used interchangeably.
 */
package mets.wicky.home_vaastu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import mets.wicky.home_vaastu.compass.BathroomCompassFragment;
import mets.wicky.home_vaastu.compass.BedroomCompassFragment;
import mets.wicky.home_vaastu.compass.ChildrenCompassFragment;
import mets.wicky.home_vaastu.compass.CompassFragment;
import mets.wicky.home_vaastu.compass.DiningCompassFragment;
import mets.wicky.home_vaastu.compass.ElectricCompassFragment;
import mets.wicky.home_vaastu.compass.EntranceCompassFragment;
import mets.wicky.home_vaastu.compass.GarageCompassFragment;
import mets.wicky.home_vaastu.compass.GeneratorFragment;
import mets.wicky.home_vaastu.compass.GuestBedroomFragment;
import mets.wicky.home_vaastu.compass.GuestRoomCompassFragment;
import mets.wicky.home_vaastu.compass.HeavyItemsCompassFragment;
import mets.wicky.home_vaastu.compass.HowToUseFragment;
import mets.wicky.home_vaastu.compass.KitchenCompassFragment;
import mets.wicky.home_vaastu.compass.LivingRoomFragment;
import mets.wicky.home_vaastu.compass.LockerFragment;
import mets.wicky.home_vaastu.compass.MasterBedroomFragment;
import mets.wicky.home_vaastu.compass.OverheadTankFragment;
import mets.wicky.home_vaastu.compass.ParkingFragment;
import mets.wicky.home_vaastu.compass.StairCaseFragment;
import mets.wicky.home_vaastu.compass.StoreRoomCompassFragment;
import mets.wicky.home_vaastu.compass.StudyRoomCompassFragment;
import mets.wicky.home_vaastu.compass.UndergroundTankCompassFragment;

public class SectionsPagerAdapter extends FragmentPagerAdapter
{
	public SectionsPagerAdapter(FragmentManager fm) 
	{
		super(fm);
	}

	@Override
	public Fragment getItem(int position) 
	{
		Fragment fragment;
		
		// Case numbers follow the order of Main.tabTitles; for example, position 11, Guest
		// Bedroom, maps to GuestBedroomFragment.
		switch(position)
		{
			case 0:
				fragment=new HowToUseFragment();
				break;
			case 1:
				fragment= new BathroomCompassFragment();
				break;
			case 2:
				fragment=new CompassFragment();	
				break;	
			case 3:
				fragment=new BedroomCompassFragment();
				break;
			case 4:
				fragment=new ChildrenCompassFragment();
				break;
			case 5:
				fragment=new DiningCompassFragment();
				break;
			case 6:
				fragment=new ElectricCompassFragment();
				break;
			case 7:
				fragment=new EntranceCompassFragment();
				break;
			case 8:
				fragment=new GarageCompassFragment();
				break;
			case 9:
				fragment=new GeneratorFragment();
				break;	
			case 10:
				fragment=new GuestRoomCompassFragment();
				break;	
			case 11:
				fragment=new GuestBedroomFragment();
				break;
			case 12:
				fragment= new HeavyItemsCompassFragment();
				break;
			case 13:
				fragment=new KitchenCompassFragment();
				break;
			case 14:
				fragment=new LivingRoomFragment();
				break;
			case 15:
				fragment=new LockerFragment();
				break;
			case 16:
				fragment=new MasterBedroomFragment();
				break;
			case 17:
				fragment=new OverheadTankFragment();
				break;
			case 18:
				fragment=new ParkingFragment();
				break;
			case 19:
				fragment=new StairCaseFragment();
				break;
			case 20:
				fragment=new StoreRoomCompassFragment();
				break;
			case 21:
				fragment=new StudyRoomCompassFragment();
				break;
			case 22:
				fragment=new UndergroundTankCompassFragment();
				break;
			// The pager only asks for positions 0 to 22 while getCount returns 23, so this branch
			// is not reached. Adding a page needs a new case here, a new title in Main, and a
			// higher count.
			default:
				fragment=null;
		}
		return fragment;
		
	}

	@Override
	public int getCount() 
	{
		// Must equal the number of cases above and the length of Main.tabTitles.
		return 23; //Number of Fragments.
	}

}
