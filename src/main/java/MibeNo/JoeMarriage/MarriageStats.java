/*
 * Serializable counters of marriages and divorces, plus a first marriage date.
 */
package MibeNo.JoeMarriage;

import java.io.Serializable;

public class MarriageStats implements Serializable
{
	public long FirstMarriageDate;
	public int TimesMarried;
	public int TimesDivorced;
}
