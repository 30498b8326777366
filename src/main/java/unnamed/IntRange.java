/*
 * Presents the inclusive integers start..end as WheelAdapter items, where position p shows
 * start+p; for example, 3..7 gives five items.
 */
package unnamed;

import com.contrarywind.adapter.WheelAdapter;

public class IntRange implements WheelAdapter
{
	private int start, end;
	public IntRange(int start, int end){
		this.start=start;this.end=end;
	}

	@Override
	public Object getItem(int position)
	{
		if(position<0 || position>=getItemsCount())return 0;
		return start + position;
	}

	@Override
	public int indexOf(Object object)
	{
		try{
			// A non-Integer argument throws ClassCastException, which is caught here so the method
			// returns -1.
			return (Integer) object - start;
		}catch(Exception e){
			return -1;
		}
	}

	
	@Override
	public int getItemsCount()
	{
		return end - start + 1;
	}

}
