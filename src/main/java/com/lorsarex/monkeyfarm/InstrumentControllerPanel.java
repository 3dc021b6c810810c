package com.lorsarex.monkeyfarm;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Panel;

/**
 *	A panel from which the user picks one of a shared InstrumentList's instruments,
 *	and which holds the instrument made for it.
 */
public class InstrumentControllerPanel extends Panel
{
	InstrumentList list;
	Choice choice = new Choice();
	MonkeyFarmInstrument instrument;
	/**
	 * -1 means no instrument is held yet, so instrumentChanged is true before the first
	 * setInstrument.
	 */
	int instrumentIndex = -1;

	/**
	 *	@param size the panel's height; it is four times as wide
	 */
	public InstrumentControllerPanel( int size, InstrumentList list )
	{
		this.list = list;
		setPreferredSize( new Dimension( 4 * size, size ) );
		for( int i = 0; i < list.size(); i++ )
		{
			choice.add( list.getEntry(i) );
		}
		add( choice );
	}

	/**	@return whether the instrument picked is not the one the panel holds */
	public boolean instrumentChanged()
	{
		// True also when the same entry is picked again after a change that was not applied.
		return choice.getSelectedIndex() != instrumentIndex;
	}

	public InstrumentList.InstrumentMaker getInstrumentMaker()
	{
		return list.getInstrumentMaker( choice.getSelectedIndex() );
	}

	/**	Holds the instrument, made for the entry picked. */
	public void setInstrument( MonkeyFarmInstrument instrument )
	{
		this.instrument = instrument;
		// Records the pick, so instrumentChanged stays false until another entry is picked.
		instrumentIndex = choice.getSelectedIndex();
	}

	public void openInstrument()
	{
		// Needs setInstrument first. closeInstrument and offInstrument, unlike this, do nothing
		// when there is none.
		instrument.open();
	}

	public void closeInstrument()
	{
		if( instrument != null )
		{
			instrument.close();
		}
	}

	public void onInstrument()
	{
		// Needs setInstrument first.
		instrument.on();
	}

	public void offInstrument()
	{
		if( instrument != null )
		{
			instrument.off();
		}
	}
}
