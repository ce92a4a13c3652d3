/*
 * Calls programs and CL commands on an IBM i system through the IBM Toolbox for Java. The public
 * callPgm turns plain strings into text parameters, gets the system from BillingConnectionHelper,
 * logs the call and hands off to the private callPgm. That private callPgm runs the program and
 * throws the system's messages as a UserMessageCollection. Commands either run directly through
 * CommandCall or go through SQL as a CALL to QSYS.QCMDEXC, built by getCommandString.
 */
package nl.braravel.billing.as400;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.QSYSObjectPathName;

import java.sql.Connection;
import java.text.DecimalFormat;
import java.util.Arrays;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.quarara.esp.uiobjects.UserMessageCollection;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;

public class As400Helper {
	/**
	 * Each parameter gets a buffer exactly as long as its string, used for both input and output,
	 * so a program can return at most that many characters per slot.
	 */
	public static ProgramParameter[] callPgm( String pgmName, String libName, String[] parameters ) throws Exception {
		ProgramParameter[] parmList = new ProgramParameter[parameters.length];
		
		for( int i = 0; i < parmList.length; i++ ) {
			AS400Text parameter = new AS400Text( parameters[i].length() );
			parmList[i] = new ProgramParameter( parameter.toBytes( parameters[i] ), parameters[i].length() );
		}
	
		AS400 sys = BillingConnectionHelper.getAS400Connection();
		
		Log.info("Calling program "+pgmName+" in "+libName+" on system "+sys.getSystemName().toUpperCase()+" with "+parameters.length+" parameters." );
		if( parameters.length > 0 ) {
			Log.info("*** Start listing parameters ***" );			
			for( int i = 0; i < parameters.length; i++ ) {
				Log.info("["+( i + 1 )+"] : "+parameters[i] );	
			}
			Log.info("*** End listing parameters ***" );
		}	
		
		// toPath gives the IFS form /QSYS.LIB/libName.LIB/pgmName.PGM that ProgramCall expects.
		return callPgm( sys, QSYSObjectPathName.toPath( libName, pgmName, "PGM" ), parmList );
	}

	public static boolean runCommand(AS400 sys, String command) throws Exception {
		CommandCall commandCall = new CommandCall(sys);
		// Only the success flag of CommandCall.run is returned; the command's messages are not
		// read here.
		return commandCall.run( command );
	}

	public static void executeCommand(String command) throws Exception {
		ConnectionProvider connectionProvider = DBPersistenceManager.getConnectionProvider("billing");
		DBConnection connection = connectionProvider.getConnection();
		try {
			executeCommand(connection, command);
		} finally {
			// The borrowed connection goes back to the billing provider even when the command
			// throws.
			connectionProvider.returnConnection(connection);
		}
	}
	
	public static void executeCommand(DBConnection connection, String command) throws Exception {
		connection.executeUpdate(getCommandString(command));
	}

	public static void executeCommand(Connection connection, String command) throws Exception {
		connection.createStatement().executeUpdate(getCommandString(command));
	}

	private static String getCommandString(String command) {
		// QCMDEXC takes the length as DECIMAL(15,5), written as ten digits plus five decimals: an
		// 8-character command gives 0000000008.00000. The length is measured before quotes are
		// doubled, since the SQL literal turns each doubled quote back into one.
		long n = (long)command.length();
		int digits = 10;
		char[] zeros = new char[digits];
		Arrays.fill(zeros, '0');
		DecimalFormat df = new DecimalFormat( new String(zeros) );
		String commandLength = df.format(n) + ".00000";
		// The command is placed between single quotes, with any quote inside it doubled so the
		// string literal stays whole.
		String s = "CALL QSYS.QCMDEXC('" + command.replace("'", "''") + "'," + commandLength + ")";
		return s;
	}
	
	public static String getLibraryDescription( AS400 sys, String programmLibrary, String lib ) throws Exception {
		String libDescription = "";
		String pgmmsg= "";
		
        AS400Text txt10 = new AS400Text(10);
        AS400Text txt50 = new AS400Text(50);
        AS400Text txt80 = new AS400Text(80);
		
        ProgramParameter[] parmList = new ProgramParameter[3];
        parmList[0] = new ProgramParameter(txt10.toBytes(lib),10);
        parmList[1] = new ProgramParameter(txt50.toBytes(libDescription),50);
        parmList[2] = new ProgramParameter(txt80.toBytes(libDescription),80);
        
		// Slot 1 carries the library name padded to 10; slots 2 and 3 start as blank 50- and
		// 80-character buffers for RTVLIBD to fill.
		ProgramParameter[] parmRtnList = callPgm( sys, QSYSObjectPathName.toPath( programmLibrary, "RTVLIBD", "PGM" ), parmList );
		
		// the third parameter holds an error message from the program, if any
		pgmmsg = (String)txt80.toObject(parmRtnList[2].getOutputData());
		if( pgmmsg.trim().length() != 0 )  {
			throw new UserMessageException( pgmmsg );
		}
		
		libDescription = (String)txt50.toObject(parmRtnList[1].getOutputData());
		return libDescription;
	}
	
	private static ProgramParameter[] callPgm( AS400 sys, String pgmName, ProgramParameter[] parmList ) throws Exception {
		// With the GUI off, the Toolbox opens no sign-on or message dialogs.
		sys.setGuiAvailable( false );
		
		ProgramCall pgm = new ProgramCall( sys, pgmName, parmList );
		
		if( !pgm.run() ) {
			AS400Message[] messagelist = pgm.getMessageList();
			if( messagelist.length > 0 ) {
				UserMessageCollection userMessageCollection = new UserMessageCollection( "", null );
				for( int i = 0; i < messagelist.length; i++ ) {
					// load() fetches the message's full text from the system; the header throwable
					// is added once, ahead of the first message.
					messagelist[i].load();	
					if( i == 0 ) {
						userMessageCollection.addThrowable( new Throwable("Messages received from AS400: ") );
					}
					userMessageCollection.addThrowable( new Exception( messagelist[i].getText() ) );
				}
				throw userMessageCollection;
			} else {
				// A failed run that reports no messages raises nothing, and the caller gets the
				// parameters back as after success.
				return parmList;
			}	
		}
		
		return parmList;
	}
	
	private static void kill(AS400 sys) {
		sys.disconnectAllServices();	
	}
	
}
