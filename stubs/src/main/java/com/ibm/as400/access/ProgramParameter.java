/*
 * Stand-in for the IBM i toolbox ProgramParameter (the IBM i host is not available here): one
 * parameter of a program call, its input bytes and the bytes the stand-in program returns.
 */
package com.ibm.as400.access;

public class ProgramParameter {
    private byte[] inputData;
    private int outputDataLength;
    private byte[] outputData;

    public ProgramParameter(byte[] inputData, int outputDataLength) {
        this.inputData = inputData;
        this.outputDataLength = outputDataLength;
    }

    public ProgramParameter(int outputDataLength) {
        this(null, outputDataLength);
    }

    public byte[] getInputData() {
        return inputData;
    }

    public int getOutputDataLength() {
        return outputDataLength;
    }

    public byte[] getOutputData() {
        return outputData;
    }

    public void setOutputData(byte[] outputData) {
        this.outputData = outputData;
    }
}
