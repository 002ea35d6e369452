package andrei.brusentcov.common.android.data;

import andrei.brusentcov.common.TimeHelper;

/**
 * Adds up elapsed time across start/stop pairs. A StartTime of 0 means tracking is not running.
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
        	
        	// a negative difference is discarded; the start time is reset either way, so a
        	// second stop without a start adds nothing
	        if (difference >= 0)
	        	TotalMilliseconds += difference;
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
        // While tracking runs, stopping and restarting adds the running span to the total without
        // ending tracking; a stopped tracker stays stopped.
        if (StartTime != 0)
        {
            StopTrcking();
            StartTrcking();
        }
           return TotalMilliseconds;
    }

}
