package andrei.brusentcov.common.android.data;

/**
 * Base of the saved data: the usage time is saved with it.
 */
public class DataClassBase
{
    private TimeTracker timeTracker;

    public TimeTracker getTimeTracker()
    {
        if (timeTracker == null)
            timeTracker = new TimeTracker();

        return timeTracker;
    }
}
