/*
 * Serializable record of one couple, their marriage time in milliseconds, and attendee names.
 */
package MibeNo.JoeMarriage;

import java.io.Serializable;
import java.util.ArrayList;

public class MarriageData implements Serializable
{
	public String Person1;
	public String Person2;
	
	public Long msDateMarried;
	
	public ArrayList< String > Attendees;
	
}//end class MarriageData
