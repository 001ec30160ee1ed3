/*
 * Counts runs of a repeating task scheduled once a minute, and saves marriage data on every
 * thirtieth run.
 */
package MibeNo.JoeMarriage;

public class Pulse1Minute implements Runnable
{
	public static int iteration = 0;
	
	@Override
	public void run() {
		// The first save happens on the 30th run.
		iteration++;
		
		//AutoSave marriage data every 30 minutes.
		if (iteration % 30 == 0)
		{
			JoeUtils.ConsoleMsg(JoeUtils.PluginColor + "-------- AutoSaving Marriage Data -------- ");
			MarryManager.SaveMarriageData();
			JoeUtils.ConsoleMsg(JoeUtils.PluginColor + "------------------------------------------ ");
		}
		
	}//end run
}//end Pulse1Minute
