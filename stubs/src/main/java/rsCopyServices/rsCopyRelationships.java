/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The copy relationships of the simulated storage unit: FlashCopy relationships, PPRC pairs,
 * PPRC paths between LSSs over the unit's port links, the LSSs held in consistency-group long
 * busy, and the consistency-group settings of each LSS. It runs the task types 24 to 47 for
 * rsTaskManagerImpl; their types, options and data are listed there.
 * <p>
 * Copies take time: a background FlashCopy copy, and the initial copy or resynchronisation of a
 * PPRC pair, copy TRACKS_PER_SECOND tracks a second. A relationship without persistence ends
 * when its background copy is done. No host writes are simulated.
 */
class rsCopyRelationships
{
   static final int TRACKS_PER_SECOND = 4096;

   /** Reason codes beyond those of rsTaskManagerImpl. */
   static final int VOLUMES_NOT_SIMPLEX = 18;
   static final int VOLUME_LONG_BUSY = 19;
   static final int INVALID_PPRC_SECONDARY = 22;
   static final int NO_PPRC_EXISTS = 27;
   static final int PATH_ESTABLISH_FAILED = 85;
   static final int PREEXISTING_PPRC = 88;
   static final int PAIRS_REMAIN = 89;
   static final int INVALID_FLASHCOPY_VOLUMES = 132;
   static final int INVALID_FLASHCOPY_TARGET = 133;
   static final int VOLUME_NOT_RESTORABLE = 138;
   static final int FLASHCOPY_TARGET_EXISTING = 143;
   static final int INBAND_PATH_UNAVAILABLE = 148;
   static final int INCREMENT_MISMATCH = 151;
   static final int INVALID_INBAND_FLASHCOPY_SOURCE = 160;
   static final int MIXED_ADAPTERS_SPECIFIED = 162;
   static final int CASCADING_FLASHCOPY_PROHIBITED = 167;
   static final int PATH_TYPE_MISMATCH = 179;
   static final int INVALID_REVERTIBLE_RELATIONSHIP = 184;
   static final int FAILOVER_PRIMARY_INVALID = 192;
   static final int FAILBACK_PRIMARY_INVALID = 194;
   static final int FAILBACK_PRIMARY_NOT_SUSPENDED = 195;
   static final int ACTION_NOT_SUPPORTED_BY_ESS = 0x0f03;
   static final int PAIR_CAPACITY_MISMATCH = 0x0f07;

   /** PPRC states and suspend reasons, as the NI reports them. */
   static final int STATE_FULL_DUPLEX = 1;
   static final int STATE_COPY_PENDING = 2;
   static final int STATE_SUSPENDED = 4;
   static final int NOT_SUSPENDED = 1;
   static final int SUSPENDED_BY_PRIMARY = 3;
   static final int SUSPENDED_BY_SECONDARY = 4;
   static final int SECONDARY_NOT_UPDATED = 5;
   static final int SUSPENDED_BY_FREEZE = 10;

   /** The state of an established path. */
   static final int PATH_ESTABLISHED = 1;

   /** The consistency-group timeout of an LSS until one is set, in seconds. */
   static final int DEFAULT_TIMEOUT = 120;

   private rsPhysicalControlUnitImpl unit;
   private Vector flashCopies = new Vector();
   private Vector pairs = new Vector();
   private Vector paths = new Vector();
   /** The LSSs held in consistency-group long busy, by number. */
   private Vector longBusy = new Vector();
   /** The consistency-group settings {heavy mode 0 or 1, timeout} by LSS number. */
   private Hashtable groupSettings = new Hashtable();
   private int lastSequence = 0;

   rsCopyRelationships(rsPhysicalControlUnitImpl unit)
   {
      this.unit = unit;
   }

   /**
    * Runs a task and records its outcome.
    */
   void run(rsTaskImpl task)
   {
      endCopiedFlashCopies();
      Vector data = new Vector();
      int code;
      int type = task.getType();
      if (type <= 26 || (type >= 32 && type <= 36))
         code = runPairActions(task, data);
      else
      {
         code = type >= 40 ? runUnitTask(task, data) : runQuery(task, data);
         if (code != rsTaskManagerImpl.SUCCESS)
            data.clear();
      }
      task.complete(code, toArray(data));
   }

   /**
    * Runs an action on each pair of a task, giving a reason code for each.
    * @return the first failed pair's code, or 0
    */
   private int runPairActions(rsTaskImpl task, Vector codes)
   {
      int sending = -1;
      if (task.getResource() != null)
      {
         int[] lss = parse(task.getResource(), false);
         if (lss.length == 1)
            return lss[0];
         sending = lss[0];
      }
      String[] sources = task.getSources();
      String[] targets = task.getTargets();
      int first = rsTaskManagerImpl.SUCCESS;
      for (int i = 0; i < sources.length; i++)
      {
         int code = runPairAction(task, sending, sources[i], targets[i]);
         codes.add(new Integer(code));
         if (first == rsTaskManagerImpl.SUCCESS)
            first = code;
      }
      return first;
   }

   /**
    * Runs an action on one pair: volumes for FlashCopy and PPRC pairs, LSSs otherwise.
    */
   private int runPairAction(rsTaskImpl task, int sending, String source, String target)
   {
      int type = task.getType();
      boolean sourceOnly = type == 26 || (type == 25 && task.hasOption(124));
      boolean volumes = type != 26 && type != 35 && type != 36;
      int[] s = parse(source, volumes);
      int[] t = sourceOnly ? null : parse(target, volumes);
      if (s.length == 1)
         return s[0];
      if (t != null && t.length == 1)
         return t[0];
      if (sending >= 0)
      {
         if (path(sending, s[0]) == null)
            return INBAND_PATH_UNAVAILABLE;
         Pair pair = pairWithTarget(s[0], s[1]);
         if (pair == null || pair.sourceLss != sending)
            return INVALID_INBAND_FLASHCOPY_SOURCE;
      }
      switch (type)
      {
         case 24:
            return establishFlashCopy(task, s, t);
         case 25:
            return withdrawFlashCopy(task, s, t);
         case 26:
         case 35:
            return releaseLongBusy(s[0]);
         case 32:
            return establishPair(task, s, t);
         case 33:
         case 34:
            Pair pair = pair(s, t);
            if (pair == null)
               return NO_PPRC_EXISTS;
            if (type == 34)
               pairs.remove(pair);
            else
               pair.suspend(task.hasOption(161) ? SUSPENDED_BY_SECONDARY : SUSPENDED_BY_PRIMARY);
            return rsTaskManagerImpl.SUCCESS;
         default:
            return freeze(s[0], t[0]);
      }
   }

   /**
    * Establishes a FlashCopy relationship, refreshes it (increment) or reverses it (reverse
    * restore).
    */
   private int establishFlashCopy(rsTaskImpl task, int[] s, int[] t)
   {
      int code = checkPair(s, t, INVALID_FLASHCOPY_TARGET);
      if (code != rsTaskManagerImpl.SUCCESS)
         return code;
      FlashCopy existing = flashCopy(s, t);
      if (task.hasOption(107))
      {
         FlashCopy original = flashCopy(t, s);
         if (original == null || !original.recordChanges)
            return VOLUME_NOT_RESTORABLE;
         original.reverse();
         original.set(task);
         return rsTaskManagerImpl.SUCCESS;
      }
      if (existing != null)
      {
         if (!task.hasOption(106))
            return FLASHCOPY_TARGET_EXISTING;
         if (!existing.recordChanges)
            return INCREMENT_MISMATCH;
         existing.set(task);
         return rsTaskManagerImpl.SUCCESS;
      }
      if (flashCopyWithTarget(t) != null)
         return FLASHCOPY_TARGET_EXISTING;
      if (flashCopyWithTarget(s) != null || flashCopyWithSource(t) != null)
         return CASCADING_FLASHCOPY_PROHIBITED;
      if (pairWithTarget(t[0], t[1]) != null || (pair(t, null) != null && !task.hasOption(110)))
         return INVALID_FLASHCOPY_TARGET;
      FlashCopy flashCopy = new FlashCopy(s, t, tracks(s), ++lastSequence);
      flashCopy.set(task);
      flashCopies.add(flashCopy);
      if (flashCopy.freeze && !longBusy.contains(new Integer(s[0])))
         longBusy.add(new Integer(s[0]));
      return rsTaskManagerImpl.SUCCESS;
   }

   /**
    * Withdraws FlashCopy relationships, or commits, reverts or starts the background copy of them.
    */
   private int withdrawFlashCopy(rsTaskImpl task, int[] s, int[] t)
   {
      Vector found = new Vector();
      for (int i = 0; i < flashCopies.size(); i++)
      {
         FlashCopy flashCopy = (FlashCopy) flashCopies.elementAt(i);
         if (flashCopy.hasSource(s) && (t == null || flashCopy.hasTarget(t)))
            found.add(flashCopy);
      }
      if (found.isEmpty())
         return INVALID_FLASHCOPY_VOLUMES;
      for (int i = 0; i < found.size(); i++)
      {
         FlashCopy flashCopy = (FlashCopy) found.elementAt(i);
         if (task.hasOption(122) || task.hasOption(123))
         {
            if (!flashCopy.revertible)
               return INVALID_REVERTIBLE_RELATIONSHIP;
            flashCopy.revertible = false;
            if (task.hasOption(122))
               flashCopy.synced = System.currentTimeMillis();
         }
         else if (task.hasOption(120))
         {
            flashCopy.persistent = false;
            flashCopy.background = true;
            flashCopy.startCopy();
         }
         else
            flashCopies.remove(flashCopy);
      }
      return rsTaskManagerImpl.SUCCESS;
   }

   /**
    * Ends the consistency-group long busy of an LSS, and so the source write inhibit of the
    * FlashCopy relationships established from it with freeze.
    */
   private int releaseLongBusy(int lss)
   {
      longBusy.remove(new Integer(lss));
      for (int i = 0; i < flashCopies.size(); i++)
      {
         FlashCopy flashCopy = (FlashCopy) flashCopies.elementAt(i);
         if (flashCopy.sourceLss == lss)
            flashCopy.freeze = false;
      }
      return rsTaskManagerImpl.SUCCESS;
   }

   /**
    * Establishes a PPRC pair, resynchronises a suspended one, or fails it over or back.
    */
   private int establishPair(rsTaskImpl task, int[] s, int[] t)
   {
      int code = checkPair(s, t, INVALID_PPRC_SECONDARY);
      if (code != rsTaskManagerImpl.SUCCESS)
         return code;
      if (longBusy.contains(new Integer(s[0])))
         return VOLUME_LONG_BUSY;
      Pair existing = pair(s, t);
      if (task.hasOption(135))
      {
         Pair reverse = pair(t, s);
         if (reverse == null)
            return FAILOVER_PRIMARY_INVALID;
         pairs.remove(reverse);
         Pair pair = new Pair(s, t, 0);
         pair.set(task);
         pair.suspend(SUSPENDED_BY_PRIMARY);
         pairs.add(pair);
         return rsTaskManagerImpl.SUCCESS;
      }
      if (existing != null)
      {
         if (!existing.suspended)
            return task.hasOption(136) ? FAILBACK_PRIMARY_NOT_SUSPENDED : PREEXISTING_PPRC;
         if (!task.hasOption(136) && !task.hasOption(134))
            return PREEXISTING_PPRC;
         if (path(s[0], t[0]) == null)
            return PATH_ESTABLISH_FAILED;
         existing.set(task);
         existing.resume();
         return rsTaskManagerImpl.SUCCESS;
      }
      if (task.hasOption(136))
         return FAILBACK_PRIMARY_INVALID;
      if (pair(s, null) != null || pairWithTarget(t[0], t[1]) != null || pair(t, null) != null
         || (pairWithTarget(s[0], s[1]) != null && !task.hasOption(141)))
         return VOLUMES_NOT_SIMPLEX;
      if (path(s[0], t[0]) == null)
         return PATH_ESTABLISH_FAILED;
      Pair pair = new Pair(s, t, task.hasOption(132) ? 0 : tracks(s));
      pair.set(task);
      pair.startCopy();
      if (task.hasOption(140))
         pair.suspend(SUSPENDED_BY_PRIMARY);
      pairs.add(pair);
      return rsTaskManagerImpl.SUCCESS;
   }

   /**
    * Freezes the pairs from one LSS to another: the path between them goes, their pairs suspend,
    * and the source LSS goes into long busy if the path was a consistency-group path.
    */
   private int freeze(int source, int target)
   {
      Path path = path(source, target);
      if (path == null)
         return NO_PPRC_EXISTS;
      paths.remove(path);
      if (path.consistencyGroup && !longBusy.contains(new Integer(source)))
         longBusy.add(new Integer(source));
      suspendPairs(source, target, SUSPENDED_BY_FREEZE);
      return rsTaskManagerImpl.SUCCESS;
   }

   /**
    * Checks the volumes of a new pair: distinct, of one type, the target not smaller.
    */
   private int checkPair(int[] s, int[] t, int sameVolumeCode)
   {
      if (s[0] == t[0] && s[1] == t[1])
         return sameVolumeCode;
      rsVolumeImpl source = volume(s);
      rsVolumeImpl target = volume(t);
      if (source.getVolumeType() != target.getVolumeType() || target.getVolumeCapacity() < source.getVolumeCapacity())
         return PAIR_CAPACITY_MISMATCH;
      return rsTaskManagerImpl.SUCCESS;
   }

   /**
    * Runs the path, connectivity and consistency-group tasks, 40 to 47.
    */
   private int runUnitTask(rsTaskImpl task, Vector data)
   {
      int type = task.getType();
      if (type == 45)
         return unit.getLinks(false).isEmpty() ? ACTION_NOT_SUPPORTED_BY_ESS : rsTaskManagerImpl.SUCCESS;
      if (type == 44)
         return queryPaths(task, data);
      if (type >= 46)
      {
         int[] lss = parse(task.getResource(), false);
         if (lss.length == 1)
            return lss[0];
         Integer key = new Integer(lss[0]);
         if (type == 47)
         {
            int[] setting = (int[]) groupSettings.get(key);
            data.add(new Integer(setting == null ? 0 : setting[0]));
            data.add(new Integer(setting == null ? DEFAULT_TIMEOUT : setting[1]));
            return rsTaskManagerImpl.SUCCESS;
         }
         int[] timers = task.getTimers();
         if (timers.length < 1 || timers[0] < 0 || timers[0] > 0xffff)
            return rsTaskManagerImpl.PARAMETER_INVALID;
         groupSettings.put(key, new int[] {task.hasOption(170) ? 1 : 0, timers[0]});
         return rsTaskManagerImpl.SUCCESS;
      }
      if (task.getSources().length != 1)
         return rsTaskManagerImpl.PARAMETER_INVALID;
      int[] s = parse(task.getSources()[0], false);
      int[] t = parse(task.getTargets()[0], false);
      if (s.length == 1)
         return s[0];
      if (t.length == 1)
         return t[0];
      if (type == 42 || type == 43)
      {
         Iterator links = unit.getLinks(type == 43).entrySet().iterator();
         while (links.hasNext())
         {
            Map.Entry link = (Map.Entry) links.next();
            data.add(link.getKey());
            data.add(link.getValue());
         }
         return rsTaskManagerImpl.SUCCESS;
      }
      return type == 40 ? establishPath(task, s[0], t[0]) : removePath(task, s[0], t[0]);
   }

   /**
    * Establishes a path from one LSS to another over port links of one kind.
    */
   private int establishPath(rsTaskImpl task, int source, int target)
   {
      int[] escon = task.getEsconPorts();
      int[] fcp = task.getFCPPorts();
      if (escon.length > 0 && fcp.length > 0)
         return MIXED_ADAPTERS_SPECIFIED;
      if (source == target || escon.length + fcp.length == 0)
         return rsTaskManagerImpl.PARAMETER_INVALID;
      boolean isFcp = fcp.length > 0;
      int[] ports = isFcp ? fcp : escon;
      int[] links = new int[ports.length];
      for (int i = 0; i + 1 < ports.length; i += 2)
      {
         Integer attached = (Integer) unit.getLinks(isFcp).get(new Integer(ports[i]));
         if (attached == null || (ports[i + 1] >= 0 && ports[i + 1] != attached.intValue()))
            return PATH_ESTABLISH_FAILED;
         links[i] = ports[i];
         links[i + 1] = attached.intValue();
      }
      Path existing = path(source, target);
      if (existing != null && task.hasOption(150))
         return rsTaskManagerImpl.SUCCESS;
      paths.remove(existing);
      paths.add(new Path(source, target, isFcp, links, task.hasOption(152)));
      return rsTaskManagerImpl.SUCCESS;
   }

   /**
    * Removes the path from one LSS to another; the pairs left on it suspend.
    */
   private int removePath(rsTaskImpl task, int source, int target)
   {
      Path path = path(source, target);
      if (path == null)
         return NO_PPRC_EXISTS;
      if ((task.hasOption(157) && path.fcp) || (task.hasOption(158) && !path.fcp))
         return PATH_TYPE_MISMATCH;
      if (task.hasOption(155) && suspendPairs(source, target, -1) > 0)
         return PAIRS_REMAIN;
      paths.remove(path);
      suspendPairs(source, target, SECONDARY_NOT_UPDATED);
      return rsTaskManagerImpl.SUCCESS;
   }

   /**
    * Suspends the pairs from one LSS to another.
    * @param reason the suspend reason, or -1 to count them only
    * @return the number of such pairs
    */
   private int suspendPairs(int source, int target, int reason)
   {
      int count = 0;
      for (int i = 0; i < pairs.size(); i++)
      {
         Pair pair = (Pair) pairs.elementAt(i);
         if (pair.sourceLss == source && pair.targetLss == target)
         {
            count++;
            if (reason >= 0)
               pair.suspend(reason);
         }
      }
      return count;
   }

   /**
    * Lists the paths that use the task's ESCON or FCP ports, or else the paths from the LSSs of
    * its sources.
    */
   private int queryPaths(rsTaskImpl task, Vector data)
   {
      int[] escon = task.getEsconPorts();
      int[] fcp = task.getFCPPorts();
      int[] sources = new int[task.getSources().length];
      for (int i = 0; i < sources.length; i++)
      {
         int[] lss = parse(task.getSources()[i], false);
         if (lss.length == 1)
            return lss[0];
         sources[i] = lss[0];
      }
      for (int i = 0; i < paths.size(); i++)
      {
         Path path = (Path) paths.elementAt(i);
         boolean byLss = escon.length + fcp.length == 0 && contains(sources, path.sourceLss);
         for (int j = 0; j < path.links.length; j += 2)
         {
            if (byLss || contains(path.fcp ? fcp : escon, path.links[j]))
            {
               add(data, new int[] {path.sourceLss, ssid(path.sourceLss), path.targetLss, ssid(path.targetLss),
                  path.fcp ? 1 : 0, path.links[j], path.links[j + 1], PATH_ESTABLISHED});
            }
         }
      }
      return rsTaskManagerImpl.SUCCESS;
   }

   /**
    * Runs the relationship queries, 27 to 31 and 37 to 39.
    */
   private int runQuery(rsTaskImpl task, Vector data)
   {
      int type = task.getType();
      boolean flashCopy = type < 32;
      boolean range = type == 29 || type == 38;
      String[] sources = task.getSources();
      String[] targets = task.getTargets();
      Vector found = new Vector();
      for (int i = 0; i < sources.length; i++)
      {
         int[] s = parse(sources[i], !range);
         int[] t = targets[i] == null ? null : parse(targets[i], !range);
         if (s.length == 1)
            return s[0];
         if (t != null && t.length == 1)
            return t[0];
         if (range && t == null)
            return rsTaskManagerImpl.PARAMETER_INVALID;
         Vector relationships = flashCopy ? flashCopies : pairs;
         Relationship matched = null;
         for (int j = 0; j < relationships.size(); j++)
         {
            Relationship relationship = (Relationship) relationships.elementAt(j);
            boolean match;
            if (range)
               match = relationship.within(s, t);
            else if (type == 31)
               match = relationship.hasTarget(s) && relationship.remaining() > 0;
            else if (type == 28)
               match = relationship.hasSource(s) || relationship.hasTarget(s);
            else
               match = relationship.hasSource(s) && (t == null || relationship.hasTarget(t));
            if (match && !found.contains(relationship))
               found.add(relationship);
            if (match)
               matched = relationship;
         }
         if (type == 30 || type == 39)
         {
            if (matched == null)
               return flashCopy ? INVALID_FLASHCOPY_VOLUMES : NO_PPRC_EXISTS;
            data.add(new Integer(matched.remaining()));
         }
      }
      if (type == 31)
         data.add(new Integer(found.isEmpty() ? 0 : 1));
      else if (type != 30 && type != 39)
      {
         for (int i = 0; i < found.size(); i++)
            add(data, ((Relationship) found.elementAt(i)).record());
      }
      return rsTaskManagerImpl.SUCCESS;
   }

   /**
    * Ends the relationships without persistence whose background copy is done.
    */
   private void endCopiedFlashCopies()
   {
      for (int i = flashCopies.size() - 1; i >= 0; i--)
      {
         FlashCopy flashCopy = (FlashCopy) flashCopies.elementAt(i);
         if (!flashCopy.persistent && flashCopy.background && flashCopy.remaining() == 0)
            flashCopies.remove(i);
      }
   }

   /**
    * Reads a resource, serial.lss or serial.lss.volume.
    * @param volume true if the resource must be a configured volume
    * @return {lss, volume number or -1}, or {reason code} if it is unknown
    */
   private int[] parse(String resource, boolean volume)
   {
      if (resource == null)
         return new int[] {rsTaskManagerImpl.PARAMETER_INVALID};
      StringTokenizer fields = new StringTokenizer(resource, ".");
      if (!fields.nextToken().equals(unit.getSerialNumber()))
         return new int[] {rsTaskManagerImpl.ESS_NOT_FOUND};
      int lss = Integer.parseInt(fields.nextToken());
      int number = fields.hasMoreTokens() ? Integer.parseInt(fields.nextToken()) : -1;
      if (unit.getLCU(lss) == null)
         return new int[] {rsTaskManagerImpl.LSS_NOT_FOUND};
      if (volume && !unit.getLCU(lss).hasVolume(number))
         return new int[] {rsTaskManagerImpl.VOLUMES_NOT_FOUND};
      return new int[] {lss, number};
   }

   private rsVolumeImpl volume(int[] volume)
   {
      rsVolume[] volumes = unit.getLCU(volume[0]).getVolumeRefs();
      for (int i = 0; i < volumes.length; i++)
      {
         if (volumes[i].getVolumeNumber() == volume[1])
            return (rsVolumeImpl) volumes[i];
      }
      return null;
   }

   /**
    * @return the number of tracks of a volume: 3390 (type 1) tracks of 112 capacity units, else
    *         tracks of 64 blocks
    */
   private int tracks(int[] volume)
   {
      rsVolumeImpl found = volume(volume);
      return found.getVolumeCapacity() / (found.getVolumeType() == 1 ? 112 : 64);
   }

   private int ssid(int lss)
   {
      return unit.getLCU(lss).getSSID();
   }

   private FlashCopy flashCopy(int[] source, int[] target)
   {
      for (int i = 0; i < flashCopies.size(); i++)
      {
         FlashCopy flashCopy = (FlashCopy) flashCopies.elementAt(i);
         if (flashCopy.hasSource(source) && flashCopy.hasTarget(target))
            return flashCopy;
      }
      return null;
   }

   private FlashCopy flashCopyWithSource(int[] volume)
   {
      for (int i = 0; i < flashCopies.size(); i++)
      {
         if (((FlashCopy) flashCopies.elementAt(i)).hasSource(volume))
            return (FlashCopy) flashCopies.elementAt(i);
      }
      return null;
   }

   private FlashCopy flashCopyWithTarget(int[] volume)
   {
      for (int i = 0; i < flashCopies.size(); i++)
      {
         if (((FlashCopy) flashCopies.elementAt(i)).hasTarget(volume))
            return (FlashCopy) flashCopies.elementAt(i);
      }
      return null;
   }

   /**
    * @param target the target, or null for any
    * @return the pair from source to target, or null
    */
   private Pair pair(int[] source, int[] target)
   {
      for (int i = 0; i < pairs.size(); i++)
      {
         Pair pair = (Pair) pairs.elementAt(i);
         if (pair.hasSource(source) && (target == null || pair.hasTarget(target)))
            return pair;
      }
      return null;
   }

   private Pair pairWithTarget(int lss, int volume)
   {
      for (int i = 0; i < pairs.size(); i++)
      {
         Pair pair = (Pair) pairs.elementAt(i);
         if (pair.hasTarget(new int[] {lss, volume}))
            return pair;
      }
      return null;
   }

   private Path path(int source, int target)
   {
      for (int i = 0; i < paths.size(); i++)
      {
         Path path = (Path) paths.elementAt(i);
         if (path.sourceLss == source && path.targetLss == target)
            return path;
      }
      return null;
   }

   private static boolean contains(int[] values, int value)
   {
      for (int i = 0; i < values.length; i++)
      {
         if (values[i] == value)
            return true;
      }
      return false;
   }

   private static void add(Vector data, int[] record)
   {
      for (int i = 0; i < record.length; i++)
         data.add(new Integer(record[i]));
   }

   private static int[] toArray(Vector values)
   {
      int[] array = new int[values.size()];
      for (int i = 0; i < array.length; i++)
         array[i] = ((Integer) values.elementAt(i)).intValue();
      return array;
   }

   /**
    * @return a time in seconds, as an unsigned int
    */
   private static int seconds(long millis)
   {
      return (int) (millis / 1000);
   }

   /**
    * A copy relationship from a source volume to a target volume, and the progress of its copy.
    */
   private abstract class Relationship
   {
      int sourceLss;
      int sourceVolume;
      int targetLss;
      int targetVolume;
      /** The tracks left to copy when the copy last started or stopped. */
      int tracks;
      long started;
      boolean copying;

      Relationship(int[] source, int[] target, int tracks)
      {
         sourceLss = source[0];
         sourceVolume = source[1];
         targetLss = target[0];
         targetVolume = target[1];
         this.tracks = tracks;
      }

      boolean hasSource(int[] volume)
      {
         return sourceLss == volume[0] && sourceVolume == volume[1];
      }

      boolean hasTarget(int[] volume)
      {
         return targetLss == volume[0] && targetVolume == volume[1];
      }

      /**
       * @return true if the source or the target lies from first to last
       */
      boolean within(int[] first, int[] last)
      {
         int from = first[0] * 256 + first[1];
         int to = last[0] * 256 + last[1];
         int source = sourceLss * 256 + sourceVolume;
         int target = targetLss * 256 + targetVolume;
         return (source >= from && source <= to) || (target >= from && target <= to);
      }

      /**
       * @return the tracks left to copy
       */
      int remaining()
      {
         if (!copying)
            return tracks;
         long copied = (System.currentTimeMillis() - started) * TRACKS_PER_SECOND / 1000;
         return (int) Math.max(0, tracks - copied);
      }

      void startCopy()
      {
         tracks = remaining();
         started = System.currentTimeMillis();
         copying = true;
      }

      void stopCopy()
      {
         tracks = remaining();
         copying = false;
      }

      /**
       * @return source LSS, SSID and volume, target LSS, SSID and volume, then the record of
       *         the kind of relationship
       */
      int[] record()
      {
         int[] kind = kindRecord();
         int[] record = new int[6 + kind.length];
         int[] head = {sourceLss, ssid(sourceLss), sourceVolume, targetLss, ssid(targetLss), targetVolume};
         System.arraycopy(head, 0, record, 0, 6);
         System.arraycopy(kind, 0, record, 6, kind.length);
         return record;
      }

      abstract int[] kindRecord();
   }

   /**
    * A FlashCopy relationship.
    */
   private class FlashCopy extends Relationship
   {
      boolean persistent;
      boolean recordChanges;
      boolean background;
      boolean establishedWithBackground;
      boolean revertible;
      boolean inhibitSource;
      boolean inhibitTarget;
      boolean freeze;
      int sequence;
      long created;
      long synced;

      FlashCopy(int[] source, int[] target, int tracks, int sequence)
      {
         super(source, target, tracks);
         this.sequence = sequence;
         created = System.currentTimeMillis();
      }

      /**
       * Takes the attributes of an establish, which makes a new point in time.
       */
      void set(rsTaskImpl task)
      {
         persistent = task.hasOption(100);
         background = !task.hasOption(101);
         establishedWithBackground = background;
         recordChanges = task.hasOption(102);
         inhibitTarget = task.hasOption(103);
         inhibitSource = task.hasOption(104);
         revertible = task.hasOption(105);
         freeze = task.hasOption(108);
         synced = System.currentTimeMillis();
         if (background)
            startCopy();
         else
            stopCopy();
      }

      /**
       * Turns the relationship round, as a reverse restore does.
       */
      void reverse()
      {
         int lss = sourceLss;
         int volume = sourceVolume;
         sourceLss = targetLss;
         sourceVolume = targetVolume;
         targetLss = lss;
         targetVolume = volume;
      }

      /**
       * @return flags (1 persistent, 2 record changes, 4 established with background copy, 8
       *         background copy active, 16 target write inhibited, 32 revertible, 64 source write
       *         inhibited), sequence number, created and synced (seconds), tracks left to copy
       */
      int[] kindRecord()
      {
         int left = remaining();
         int flags = (persistent ? 1 : 0) | (recordChanges ? 2 : 0) | (establishedWithBackground ? 4 : 0)
            | (background && left > 0 ? 8 : 0) | (inhibitTarget ? 16 : 0) | (revertible ? 32 : 0)
            | (inhibitSource || freeze ? 64 : 0);
         return new int[] {flags, sequence, seconds(created), seconds(synced), left};
      }
   }

   /**
    * A PPRC pair.
    */
   private class Pair extends Relationship
   {
      boolean extendedDistance;
      boolean secondaryReadEnabled;
      boolean critical;
      boolean cascade;
      boolean suspended;
      int suspendReason = NOT_SUSPENDED;
      long whenSuspended;

      Pair(int[] source, int[] target, int tracks)
      {
         super(source, target, tracks);
      }

      void set(rsTaskImpl task)
      {
         extendedDistance = task.hasOption(131);
         critical = task.hasOption(137);
         secondaryReadEnabled = task.hasOption(138);
         cascade = task.hasOption(141);
      }

      void suspend(int reason)
      {
         if (suspended)
            return;
         stopCopy();
         suspended = true;
         suspendReason = reason;
         whenSuspended = System.currentTimeMillis();
      }

      void resume()
      {
         suspended = false;
         suspendReason = NOT_SUSPENDED;
         whenSuspended = 0;
         startCopy();
      }

      /**
       * @return flags (1 extended distance, 2 synchronous, 4 secondary read enabled, 8 critical, 16
       *         cascade: the source may be a secondary, 32 the target is a primary), state, suspend
       *         reason, when suspended (seconds, 0 if not), tracks out of sync. An extended-distance
       *         pair stays copy pending.
       */
      int[] kindRecord()
      {
         int left = remaining();
         int flags = (extendedDistance ? 1 : 2) | (secondaryReadEnabled ? 4 : 0) | (critical ? 8 : 0) | (cascade ? 16 : 0)
            | (pair(new int[] {targetLss, targetVolume}, null) != null ? 32 : 0);
         int state = suspended ? STATE_SUSPENDED : extendedDistance || left > 0 ? STATE_COPY_PENDING : STATE_FULL_DUPLEX;
         return new int[] {flags, state, suspendReason, seconds(whenSuspended), left};
      }
   }

   /**
    * A PPRC path from one LSS to another over port links.
    */
   private static class Path
   {
      int sourceLss;
      int targetLss;
      boolean fcp;
      /** The links: local port, attached port, and so on. */
      int[] links;
      boolean consistencyGroup;

      Path(int sourceLss, int targetLss, boolean fcp, int[] links, boolean consistencyGroup)
      {
         this.sourceLss = sourceLss;
         this.targetLss = targetLss;
         this.fcp = fcp;
         this.links = links;
         this.consistencyGroup = consistencyGroup;
      }
   }
}
