/*
 * Holds one account record of nine values and moves it through a Jce stream: writeTo emits each
 * field under a fixed tag from 0 to 8, and readFrom pulls the same tags back in the same order, so
 * the two methods must stay in step. The defaults set by the no-argument constructor are the
 * starting values readFrom works on. display and displaySimple render the same nine fields as
 * text, and equals compares all of them.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomAccountInfo
		extends JceStruct
		implements Cloneable
{

	/**
	 * Gives every string an empty value rather than null, so writeTo emits all nine tags for a
	 * freshly built instance; iDAId starts at -1 and eRomTokenType at the A2 constant's value.
	 */
	public RomAccountInfo()
	{
		sAccount = "";
		sAccountToken = "";
		eRomAccountType = 0;
		eRomTokenType = E_ROM_TOKEN_TYPE.E_ROM_TOKEN_TYPE_A2.value();
		iTokenAppId = 0;
		sUnionId = "";
		iDAId = -1;
		sPLAccount = "";
		sPLAccountToken = "";
	}

	/**
	 * The arguments replace every default assigned just above; a null string argument is kept as
	 * null, and writeTo then leaves its tag out.
	 */
	public RomAccountInfo(String sAccount, String sAccountToken, int eRomAccountType, int eRomTokenType, int iTokenAppId, String sUnionId, 
			int iDAId, String sPLAccount, String sPLAccountToken)
	{
		this.sAccount = "";
		this.sAccountToken = "";
		this.eRomAccountType = 0;
		this.eRomTokenType = E_ROM_TOKEN_TYPE.E_ROM_TOKEN_TYPE_A2.value();
		this.iTokenAppId = 0;
		this.sUnionId = "";
		this.iDAId = -1;
		this.sPLAccount = "";
		this.sPLAccountToken = "";
		this.sAccount = sAccount;
		this.sAccountToken = sAccountToken;
		this.eRomAccountType = eRomAccountType;
		this.eRomTokenType = eRomTokenType;
		this.iTokenAppId = iTokenAppId;
		this.sUnionId = sUnionId;
		this.iDAId = iDAId;
		this.sPLAccount = sPLAccount;
		this.sPLAccountToken = sPLAccountToken;
	}

	/**
	 * Returns false for null; otherwise each of the nine fields must match under JceUtil.equals,
	 * strings and ints alike.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		RomAccountInfo t = (RomAccountInfo)o;
		return JceUtil.equals(sAccount, t.sAccount) && JceUtil.equals(sAccountToken, t.sAccountToken) && JceUtil.equals(eRomAccountType, t.eRomAccountType) && JceUtil.equals(eRomTokenType, t.eRomTokenType) && JceUtil.equals(iTokenAppId, t.iTokenAppId) && JceUtil.equals(sUnionId, t.sUnionId) && JceUtil.equals(iDAId, t.iDAId) && JceUtil.equals(sPLAccount, t.sPLAccount) && JceUtil.equals(sPLAccountToken, t.sPLAccountToken);
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * If super.clone throws, the assert fires only when assertions are enabled; otherwise the
	 * method returns null.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public String className()
	{
		return "TRom.RomAccountInfo";
	}

	public String getSAccount()
	{
		return sAccount;
	}

	public void setSAccount(String sAccount)
	{
		this.sAccount = sAccount;
	}

	public String getSAccountToken()
	{
		return sAccountToken;
	}

	public void setSAccountToken(String sAccountToken)
	{
		this.sAccountToken = sAccountToken;
	}

	public int getERomAccountType()
	{
		return eRomAccountType;
	}

	public void setERomAccountType(int eRomAccountType)
	{
		this.eRomAccountType = eRomAccountType;
	}

	public int getERomTokenType()
	{
		return eRomTokenType;
	}

	public void setERomTokenType(int eRomTokenType)
	{
		this.eRomTokenType = eRomTokenType;
	}

	public int getITokenAppId()
	{
		return iTokenAppId;
	}

	public void setITokenAppId(int iTokenAppId)
	{
		this.iTokenAppId = iTokenAppId;
	}

	public String getSUnionId()
	{
		return sUnionId;
	}

	public void setSUnionId(String sUnionId)
	{
		this.sUnionId = sUnionId;
	}

	public int getIDAId()
	{
		return iDAId;
	}

	public void setIDAId(int iDAId)
	{
		this.iDAId = iDAId;
	}

	public String getSPLAccount()
	{
		return sPLAccount;
	}

	public void setSPLAccount(String sPLAccount)
	{
		this.sPLAccount = sPLAccount;
	}

	public String getSPLAccountToken()
	{
		return sPLAccountToken;
	}

	public void setSPLAccountToken(String sPLAccountToken)
	{
		this.sPLAccountToken = sPLAccountToken;
	}

	public String fullClassName()
	{
		return "TRom.RomAccountInfo";
	}

	/**
	 * String fields are written only when non-null, so a null string produces no tag at all, while
	 * the four int fields are always written; for example, with sUnionId set to null the stream
	 * carries tags 0 to 4 and 6 to 8.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if(sAccount != null)
			_os.write(sAccount, 0);
		if(sAccountToken != null)
			_os.write(sAccountToken, 1);
		_os.write(eRomAccountType, 2);
		_os.write(eRomTokenType, 3);
		_os.write(iTokenAppId, 4);
		if(sUnionId != null)
			_os.write(sUnionId, 5);
		_os.write(iDAId, 6);
		if(sPLAccount != null)
			_os.write(sPLAccount, 7);
		if(sPLAccountToken != null)
			_os.write(sPLAccountToken, 8);
	}

	static int romAccountTypeCache;
	static int romTokenTypeCache;

	/**
	 * Tags read here must match the ones writeTo uses: 0, 1, 5, 7 and 8 are strings, and 2, 3, 4
	 * and 6 are ints. Each int read also receives the field's current value, so on a default-built
	 * instance the constructor defaults, such as -1 for iDAId, are what it is given.
	 */
	public void readFrom(JceInputStream _is)
	{
		sAccount = _is.readString(0, false);
		sAccountToken = _is.readString(1, false);
		eRomAccountType = _is.read(eRomAccountType, 2, false);
		eRomTokenType = _is.read(eRomTokenType, 3, false);
		iTokenAppId = _is.read(iTokenAppId, 4, false);
		sUnionId = _is.readString(5, false);
		iDAId = _is.read(iDAId, 6, false);
		sPLAccount = _is.readString(7, false);
		sPLAccountToken = _is.readString(8, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sAccount, "sAccount");
		_ds.display(sAccountToken, "sAccountToken");
		_ds.display(eRomAccountType, "eRomAccountType");
		_ds.display(eRomTokenType, "eRomTokenType");
		_ds.display(iTokenAppId, "iTokenAppId");
		_ds.display(sUnionId, "sUnionId");
		_ds.display(iDAId, "iDAId");
		_ds.display(sPLAccount, "sPLAccount");
		_ds.display(sPLAccountToken, "sPLAccountToken");
	}

	/**
	 * Only the final call passes false while the eight before it pass true; when adding a field,
	 * keep false on whichever call comes last.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sAccount, true);
		_ds.displaySimple(sAccountToken, true);
		_ds.displaySimple(eRomAccountType, true);
		_ds.displaySimple(eRomTokenType, true);
		_ds.displaySimple(iTokenAppId, true);
		_ds.displaySimple(sUnionId, true);
		_ds.displaySimple(iDAId, true);
		_ds.displaySimple(sPLAccount, true);
		_ds.displaySimple(sPLAccountToken, false);
	}

	public String sAccount;
	public String sAccountToken;
	public int eRomAccountType;
	public int eRomTokenType;
	public int iTokenAppId;
	public String sUnionId;
	public int iDAId;
	public String sPLAccount;
	public String sPLAccountToken;
}
