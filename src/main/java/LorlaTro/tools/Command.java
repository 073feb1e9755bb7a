/*
 * Label and type code for a screen command, matched by identity in listeners; priority is accepted
 * but not stored.
 */
package LorlaTro.tools;

public class Command
{
    String myLabel;
    int myType;

    public Command(String label, int commandType)
    {
        this(label, commandType, 0);
    }

    public Command(String label, int commandType, int priority)
    {
        myLabel = label;
        myType = commandType;
    }

    public String getLabel()
    {
        return myLabel;
    }
}
