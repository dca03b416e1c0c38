/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * The simulated storage unit, built from its settings:
 * <pre>
 * unit.type, unit.model, unit.plant, unit.sequence, unit.wwnn (hex)
 * lss.&lt;number&gt;=&lt;ssid, hex&gt; &lt;ckd|fb&gt;
 * volumes.&lt;lss number&gt;=&lt;first&gt;-&lt;last&gt; &lt;volume type code&gt; &lt;capacity&gt;
 * ports.escon, ports.fcp=&lt;port id, hex&gt;:&lt;id of the port it is cabled to, hex&gt; ...
 * </pre>
 */
class rsPhysicalControlUnitImpl implements rsPhysicalControlUnitOperations
{
   private static final int LSS_COUNT = 32;

   private Properties settings;
   private rsLogicalControlUnitImpl[] lcus = new rsLogicalControlUnitImpl[LSS_COUNT];
   private TreeMap esconLinks;
   private TreeMap fcpLinks;

   rsPhysicalControlUnitImpl(Properties settings)
   {
      this.settings = settings;
      esconLinks = links(settings.getProperty("ports.escon", ""));
      fcpLinks = links(settings.getProperty("ports.fcp", ""));
      for (int lss = 0; lss < LSS_COUNT; lss++)
      {
         String definition = settings.getProperty("lss." + lss);
         if (definition == null)
            continue;
         StringTokenizer fields = new StringTokenizer(definition);
         int ssid = Integer.parseInt(fields.nextToken(), 16);
         lcus[lss] = new rsLogicalControlUnitImpl(ssid, "ckd".equalsIgnoreCase(fields.nextToken()) ? 1 : 0);
         String volumes = settings.getProperty("volumes." + lss);
         if (volumes != null)
         {
            fields = new StringTokenizer(volumes, " -");
            int first = Integer.parseInt(fields.nextToken());
            int last = Integer.parseInt(fields.nextToken());
            int type = Integer.parseInt(fields.nextToken());
            int capacity = Integer.parseInt(fields.nextToken());
            for (int number = first; number <= last; number++)
               lcus[lss].addVolume(new rsVolumeImpl(number, type, capacity));
         }
      }
   }

   /**
    * Reads port links, local:attached in hex, separated by blanks.
    */
   private static TreeMap links(String definition)
   {
      TreeMap links = new TreeMap();
      StringTokenizer fields = new StringTokenizer(definition, " :");
      while (fields.hasMoreTokens())
         links.put(Integer.valueOf(fields.nextToken(), 16), Integer.valueOf(fields.nextToken(), 16));
      return links;
   }

   /**
    * @param fcp true for the FCP ports, false for the ESCON ports
    * @return the id of the port each of those ports is cabled to, by port id in ascending order
    */
   TreeMap getLinks(boolean fcp)
   {
      return fcp ? fcpLinks : esconLinks;
   }

   public int[] getAllLogicalControlUnits()
   {
      int[] all = new int[LSS_COUNT];
      for (int lss = 0; lss < LSS_COUNT; lss++)
         all[lss] = lcus[lss] == null ? -1 : lcus[lss].getNumberOfVolumes();
      return all;
   }

   public rsLogicalControlUnitOperations getLogicalControlUnit(int lss)
   {
      return lss >= 0 && lss < LSS_COUNT ? lcus[lss] : null;
   }

   /**
    * @return the LSS with that number, or null
    */
   rsLogicalControlUnitImpl getLCU(int lss)
   {
      return (rsLogicalControlUnitImpl) getLogicalControlUnit(lss);
   }

   public String getMachineType()
   {
      return settings.getProperty("unit.type");
   }

   public String getModel()
   {
      return settings.getProperty("unit.model");
   }

   public String getManufacturingPlant()
   {
      return settings.getProperty("unit.plant");
   }

   public String getSerialNumber()
   {
      return settings.getProperty("unit.sequence");
   }

   public long getWWNN()
   {
      return Long.parseLong(settings.getProperty("unit.wwnn", "0"), 16);
   }
}
