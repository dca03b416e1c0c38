package com.ibm.storage.ess.ni.server.copyservices;

import com.ibm.CORBA.iiop.ORB;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.net.InetAddress;
import java.util.Properties;

import org.omg.CORBA.SystemException;

import rsCopyServices.rsAppletStatusImpl;
import rsCopyServices.rsAppletStatusQueue;
import rsCopyServices.rsRegister;
import rsCopyServices.rsTaskManager;
import rsCopyServices.rsTaskManagerHelper;
import rsCopyServices.rsVSServer;
import rsCopyServices.rsVSServerHelper;
import rsCopyServices.rsVersion;

/**
 * Provides the ability to send the various operations to the Host System via the
 * Copy Services Server
 */
public class NICopyServicesServerConnection {

	/**
	 * The logger for the Server Connection
	 */
	private static final Logger logger=NILoggerFactory.getLogger(NICopyServicesServerConnection.class);

	/**
	 * Index of the ORB string in the name server information.
	 */
	private static final int ORB_STRING=1;

	/**
	 * The maximum size of a Hostname
	 */
	private static final int MAX_HOSTNAME_LENGTH=1024;

	/**
	 * The Server object - low level CORBA communications
	 */
	private rsVSServer server;

	/**
	 * The address of the remote server
	 */
	private InetAddress serverAddress;

	/**
	 * The list of Properties used to initialize the ORB.
	 */
	private Properties orbProperties=null;

	/**
	 * The Status Message queue provides direct access the messages received from the copyservices
	 * Server about the current status of all configured copyservices applications.
	 */
	private rsAppletStatusQueue messegeQueue;

	/**
	 * The Reference to the TaskManager on the local server.
	 */
	private rsTaskManager taskManager;

	/**
	 * Represents the object ID in the registration of the clients interest in current events
	 * Matches data in the copyservices Server - If this value is negative than we are unregistered
	 */
	private int clientIDNumber=-1;

	/**
	 * Provides the access to the CopyServices Server ORB
	 */
	private ORB orb=null;

	/**
	 * Defines if we are to use the Event PollAdapter Queue or the standard Queue
	 */
	private boolean forEventQueue=false;

	/**
	 * Constructs the CopyServices Server Connection.
	 *
	 * @param serverAddr   Server address of the CopyServices Server.
	 * @param isEventQueue True if the queue will be used for collecting event status from the
	 *                     copyservices Server.
	 */
	public NICopyServicesServerConnection(InetAddress serverAddr,boolean isEventQueue){
		this(serverAddr);
		forEventQueue=isEventQueue;
	}

	/**
	 * Constructs the standard copyservices Server Connection.
	 *
	 * @param serverAddress Server address of the CopyServices Server.
	 */
	public NICopyServicesServerConnection(InetAddress serverAddress){
		this.serverAddress=serverAddress;

		// initialize the ORB.
		orbProperties = new Properties();
		orbProperties.put("org.omg.CORBA.ORBClass","com.ibm.CORBA.iiop.ORB");

		try{
			// If the created ORB is not the IBM iiop class, the cast fails silently and orb stays
			// null, and connect then always returns false.
			orb=(ORB)org.omg.CORBA.ORB.init((String[])null,orbProperties);
		}catch(ClassCastException castException){
		}
	}

	/**
	 * Method connect
	 *
	 *
	 * @return true if the connection was established.
	 */
	public synchronized boolean connect(){

		logger.trace("begin connect");

		boolean returnValue=false;

		// disconnect from any other server.
		this.disconnect();

		// log on to the server.
		try{

			// get the server address
			if(serverAddress!=null){
				String serverAddressString=serverAddress.getHostAddress();

				if(serverAddressString!=null&&serverAddressString.length()<MAX_HOSTNAME_LENGTH){
					// reference to server
					org.omg.CORBA.Object serverObject=null;

					// build a list of required computers
					String[] computerList=rsRegister.getNameServerInformation(serverAddressString,1703,false);

					if(computerList!=null){
						if(orb!=null){
							if(computerList.length>ORB_STRING){
								serverObject=orb.string_to_object(computerList[ORB_STRING]);

								if(serverObject!=null){
									// get a reference to the server
									this.server=rsVSServerHelper.narrow(serverObject);

									// register on the server.
									if((server!=null)&&(this.registerClient())){
										// connected to the server - get task manager
										this.taskManager=rsTaskManagerHelper.narrow(server.getTaskManager());

										// get the message queue.
										if((taskManager!=null)&&(this.registerMessegeQueue())){
											returnValue=true;
										}
									}
								}
							}
						}
					}
				}
			}
		}catch(SystemException systemException){
			logger.throwable(systemException);
			returnValue=false;
		}

		// disconnect on error
		if(returnValue==false){
			logger.error("Could not connect - disconnecting");
			disconnect();
		}
		logger.debug_general("end connect with "+returnValue);

		return returnValue;
	}

	/**
	 * Test to see if the server connection is responding to HeartBeats
	 *
	 *
	 * @return true if actively communication with copyservices Server
	 */
	public boolean isConnected(){
		logger.trace("begin isConnected");

		boolean returnValue=false;

		// if there is a server
		if(server!=null){
			try{
				server.heartBeat();
				returnValue=true;
			}catch(SystemException sysException){
				logger.throwable(sysException);
				returnValue=false;
			}
		}

		logger.trace("end isConnected with "+returnValue);
		return returnValue;
	}

	/**
	 * Disconnects from the server.
	 *
	 * @return true if the operation was a logical success
	 */
	public boolean disconnect(){
		logger.trace("begin disconnect");

		// verify we are in a valid state before letting the disconnection happen
		if(this.server!=null&&this.clientIDNumber>0){
			try{
				// disconnect from the server.
				server.unregisterEssniApplet(this.clientIDNumber);
			}catch(SystemException ignoreException){
			}

			// Enqueuing id 6 wakes a thread blocked in dequeue. With NICopyServicesEventQueue this
			// posts a synthetic event even though the data is null.
			if(messegeQueue!=null){
				// let any thread waiting on the messegeQueue continue.
				messegeQueue.enqueue(6,null);	
			}
		}

		// forget everything about the server.
		this.server=null;
		this.taskManager=null;
		this.messegeQueue=null;
		this.clientIDNumber=-1;

		logger.trace("end disconnect");
		return true;
	}

	/**
	 * Get access to the status messege queue. Contains queued event traffic with the
	 * copyservices Server.
	 *
	 * @return the messages queued on the status-queue.
	 */
	public rsAppletStatusQueue getStatusQueue(){
		return messegeQueue;
	}

	/**
	 * Return the reference to the copyservices Server.
	 *
	 * @return the low level interface to the copyservices Server.
	 * @see rsVSServer
	 */
	public rsVSServer getServer(){
		return server;
	}

	/**
	 * Return the reference to the TaskManager responsible for handling copyservices tasks.
	 *
	 * @return the reference to the task manager
	 * @see rsTaskManager
	 */
	public rsTaskManager getTaskManager(){
		return taskManager;
	}

	/**
	 * Keep calling heartbeats and try to reconnect in the event the connection is lost with a copyservices Server.
	 *
	 * @param waitMillis the number of milliseconds to wait between successive retries.
	 */
	public void reconnect(long waitMillis){
		logger.debug_general("begin reconnect");

		// if we are not connected or cannot connect, notify and see if anyone needs to know.
		if(isConnected()){
			return;
		}

		// while we cannot connect.
		while(!isConnected()){
			// try to connect again.
			if(connect()){
				return;
			}

			// wait before sending any more requests.
			try{
				Thread.sleep(waitMillis);
			}catch(InterruptedException iex){
			}
		}

		logger.debug_general("end reconnect");
	}

	/**
	 * Provide a mechanism by which connection status can be obtained.
	 *
	 *
	 * @return Server connection IDNumber.
	 * @see #connect
	 */
	public long getConnectionID(){
		return clientIDNumber;
	}

	/**
	 * Registers this client instance with the copyservices Server.
	 *
	 *
	 * @return true if successful.
	 * @see rsRegister
	 */
	private boolean registerClient(){
		logger.trace("begin registerClient ");

		// if there is no server
		if(this.server==null){
			return false;
		}

		// remember our client name stuff.
		String cliFmtString;
		try{
			cliFmtString=rsRegister.buildCliFmtString(102,260,InetAddress.getLocalHost().getHostName(),InetAddress.getLocalHost().getHostAddress(),"IBM2105",
					"?#$IBM$#?",false,false,false);
		}catch(java.net.UnknownHostException unknownEx){
			logger.throwable(unknownEx);
			return false;
		}

		// lexicon stuff.
		String[] lexString=new String[]{"","","","","","","","","",""};
		int[] lexId=new int[4];

		boolean fyesno=false;

		try{
			// try to register
			String serverRegisterString=server.registerClient(cliFmtString);
			int[] registerValues=rsRegister.parseCliFmtString(102,serverRegisterString,lexId,lexString,fyesno);

			// you did register?
			if(registerValues[0]>0){
				this.clientIDNumber=registerValues[0];
			}else{
				logger.error("Registration with server failed");

				// you lose
				return false;
			}
		}catch(SystemException systemException){
			logger.throwable(systemException);
			return false;
		}

		logger.trace("end registerClient");
		return true;
	}

	/**
	 * Registers a message queue into which all messages will be posted to this client
	 * can be used in place of an event listener or event sink interface.
	 *
	 *
	 * @return true if successfully registered to the server.
	 * @see com.ibm.storage.ess.ni.server.copyservices.NICopyServicesEventQueue
	 */
	private boolean registerMessegeQueue(){
		logger.trace("begin registerMessegeQueue");

		// return value
		boolean returnValue=false;

		// create the status message queue
		if(forEventQueue){
			messegeQueue=new NICopyServicesEventQueue();
		}else{
			messegeQueue=new rsAppletStatusQueue(false);
		}

		// create the message status object.
		rsVersion myVersion=new rsVersion(260);

		rsAppletStatusImpl appletStatus=new rsAppletStatusImpl(messegeQueue,myVersion.getVersionType(),myVersion.getVersionString());

		// try to register the queue.
		try{
			// test for valid registration
			if((server!=null)&&(clientIDNumber==server.registerEssniApplet(appletStatus,clientIDNumber))){
				// indicate success
				returnValue=true;
			}
		}catch(SystemException systemException){
			logger.throwable(systemException);
			returnValue=false;
		}

		// if we failed make sure the messege queue is cleared
		if(returnValue==false){
			// The queue is dropped on failure, so getStatusQueue returns null unless registration
			// succeeded.
			messegeQueue=null;
		}

		logger.trace("end registerMessegeQueue");
		return returnValue;
	}
}
