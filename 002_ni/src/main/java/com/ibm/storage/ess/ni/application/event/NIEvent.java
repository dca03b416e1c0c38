package com.ibm.storage.ess.ni.application.event;

import java.util.Date;

/**
     The NIEvent provides a base definition for network interface events. 
 */
public interface NIEvent
{
   /**
        This method returns the date and time this event occurred.
       
        @return the date this event occurred on.

        @see Date
    */
   public Date getDate();
}
