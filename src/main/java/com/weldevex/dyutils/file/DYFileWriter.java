package com.weldevex.dyutils.file;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Writing files utilities */
public class DYFileWriter
{
    /**
     * Write string value to a file in the file system
     * @param value String to write to file
     * @param path the file full path
     * @return was the write successful or not
     */
    public static boolean writeToFile( String value, String path )
    {
        // Null input is rejected without logging; only IO failures below are logged.
        if (value == null || path == null )
            return false;

        // A relative path resolves against the process working directory.
        final File aNewFile = new File( path );
        return writeToFile( value, aNewFile );
    }

    /**
     * Write string value to a file in the file system
     * @param value String to write to file
     * @param aNewFile the file full path
     * @return was the write successful or not
     */
    public static boolean writeToFile( String value, File aNewFile )
    {
        if (value == null || aNewFile == null )
            return false;

        FileWriter fileWriter = null;
            try
            {
                // Without the append flag, FileWriter truncates an existing file, so any previous
                // content is replaced. It writes text in the platform default charset.
                fileWriter = new FileWriter( aNewFile );
                fileWriter.write( value );

                return true;
            }
            catch( IOException e )
            {
                // Builds a message such as "Failed to save file=/data/x.txt, err=No space left".
                final String logMsg = new StringBuilder().append( "Failed to save file" ).append( "=" ).append(aNewFile.getAbsolutePath() ).append( ", err" ).
                        append("=").append( e.getMessage()).toString();
                DYLogger.e( e, logMsg );
            }
            finally
            {
                if (fileWriter != null)
                {
                    // Close failures are swallowed so they cannot replace the value already being
                    // returned from the try block.
                    try
                    {
                        fileWriter.close();
                    }
                    catch( IOException e )
                    {
                        // Ignore
                    }
                }
            }

        return false;
    }

    /**
     * Appends a value to a file, each item in a new line
     * @param fileDir file directory
     * @param fileName file name
     * @param value value to append
     * @return operation success
     */
    public static boolean appendToEOF( String fileDir, final String fileName, String value )
    {
        final String path = DYStrUtils.buildPath( fileDir, fileName );
        return appendToEOF( path, value );
    }

    /**
     * Appends a value to a file, each item in a new line
     * @param aFilePath - the file full path
     * @param value value to append
     * @return operation success
     */
    public static boolean appendToEOF( String aFilePath, String value )
    {
        if ( aFilePath == null )
            return false;

        FileWriter fileWriter = null;

        try
        {
            final File aNewFile = new File( aFilePath );
            // The file is only pre-created when missing; existing content is kept.
            if ( !aNewFile.exists() )
                DYFileHelper.createEmptyFile( aFilePath );

            // The true flag opens in append mode, so earlier lines survive each call.
            fileWriter = new FileWriter( aNewFile, true );

            // A null value is written as the text "null", since Writer.append treats a null
            // sequence that way.
            fileWriter.append( value );
            // A newline follows every value, so each call adds exactly one line. A value that
            // already contains newlines spans several lines.
            fileWriter.append( "\n" );

            fileWriter.flush();
        }
        catch( IOException ex )
        {
            // IO failures return false without logging; the finally block still closes the writer.
            return false;
        }
        finally
        {
            if ( fileWriter != null )
            {
                try
                {
                    fileWriter.close();
                }
                catch( IOException e )
                {
                    // Ignore
                }
            }
        }

        return true;
    }

    /**
     * serializeToFile serializable Object to aFilePath
     * @param aObjectToSerialize object to write
     * @param aFilePath the file full path
     * @return true on success, otherwise false.
     */
    public static boolean serializeToFile( Serializable aObjectToSerialize, final String aFilePath )
    {
        if ( aFilePath == null )
            return false;

        File aFile = new File(aFilePath);
        return serializeToFile(aObjectToSerialize, aFile);
    }

    /**
     * serializeToFile serializable Object to aFile
     * @param aObjectToSerialize object to write
     * @param aFile the target file
     * @return true on success, otherwise false.
     */
    public static boolean serializeToFile( Serializable aObjectToSerialize, File aFile )
    {
        // A null object is not rejected; writeObject records a null reference and the call returns
        // true.
        if ( aFile == null )
            return false;

        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        
        try
        { 
            // FileOutputStream truncates an existing file before the new object is written.
            fos = new FileOutputStream( aFile );
            oos = new ObjectOutputStream( fos );
            oos.writeObject( aObjectToSerialize );
            DYLogger.d("File saved to: ", aFile);

            return true;
        }
        catch( Exception ex )
        {
            DYLogger.w("error while saving file: ", aFile, ", Exception: ", ex);
            DYLogger.sendErrorLogMsg( ex, "Failed to serializeToFile" );
        }
        finally
        {
            // Any Throwable from closing is ignored so it cannot override the returned result.
            try
            {
                if ( fos != null )
                    fos.close();
                if ( oos != null )
                    oos.close();
            }
            catch( Throwable t )
            {
            }
        }
        
        return false;
    }
}
