/*
 * Holds one tax entry in public fields. Equality and hashing use the name alone, so entries that
 * differ only in value or quantity collapse to one in a HashSet.
 */
package es.welnonix.android.api.homeria.deprecated;

import java.io.Serializable;

public class ApplicableStoreTax implements Serializable
{
	public String name;
	public float value;
	public int quantity;

	public ApplicableStoreTax(String name, float value, int quantity)
	{
		this.name = name;
		this.value = value;
		this.quantity = quantity;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// Calls name.equals on this instance, so name must not be null.
		if(obj instanceof ApplicableStoreTax)
			return ((ApplicableStoreTax) obj).name.equals(name);
			
		return false;
	}
	
	@Override
	public int hashCode()
	{
		// Only the name takes part, matching equals
		int hash = 17;
		
		hash = hash * 31 + name.hashCode();
		
		return hash;
	}
}
