package andrei.brusentcov.common.android.data;

import andrei.brusentcov.common.TimeHelper;

/**
 * Adds up elapsed time across start/stop pairs. A StartTime of 0 means tracking never started.
 */
public class TimeTracker
{
    public long StartTime;

	public long TotalMilliseconds;

    public void StartTrcking()
    {
    	StartTime = TimeHelper.GetCurrentTime();
    }
    public void StopTrcking()
    {
        if (StartTime != 0)
        {
        	long difference = TimeHelper.GetCurrentTime() - StartTime;
        	
        	// a negative difference is discarded and the start time reset
	        if (difference >= 0)
	        	TotalMilliseconds += difference;
	        else
	        	StartTime = 0;
        }
    }
    
    public long getMinutes()
    {
           // Truncates. For example, 150000 ms gives 2 minutes.
           return GetMilloseconds() / 1000L / 60L;
    }

	public long GetMilloseconds()
    {
        // Stopping and restarting adds the running span to the total without ending tracking.
        StopTrcking();
        StartTrcking();
           return TotalMilliseconds;
    }

}
