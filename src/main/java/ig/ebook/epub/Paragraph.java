package ig.ebook.epub;

import java.util.Vector;

import org.apache.commons.lang.StringUtils;

public class Paragraph {
  
  //
  // 분리(separate)문자
  private final String splitDvsnChar = ","; 
  
  //
  // 주의 : buf 와 prevbuf 는 다른 객체이어야 한다. (초기설정 주의)
  private StringBuffer buf = null;
  private StringBuffer prevbuf = null;
  
  //
  // 문단을 구성하는 문장들의 끝문장 문자열
  // 예를 들어, paragraphEndChars = ["."]을 설정하면 
  // "."으로 끝나는 문장에서 문단이 끝난다.

  public String paragraphEndChars = ".";
  
  public String paragraphStartChars = "1234567890";
  
  //
  // 문단의 끝생성 제외 문자열
  public String paragraphExcludeEndChars = "";
  private Vector<String> excludeStartStr = null;

  //
  // 문단 프로세스 단계 
  private boolean procParagraph;
  
  //
  // 하나의 문장을 추가할 때마다 문단구성여부의 상태를 기록한다.
  private boolean newParagraph; 

  //
  // 문장을 합치는 경우 공백연결이 필요한 경우
  private boolean joinAddSpace; 

  //
  // 특수 라인타입(*h1&, *pre&, *img& 등)이 추가된 경우
  private boolean specialChar; 
  
  //
  // *p& 라인이 추가된 경우
  private boolean breakChar; 
  
  public void setParagraphEndChars(String paragraphEndChars) {
    // A blank or whitespace-only argument falls back to the common sentence-ending punctuation
    // set.
    paragraphEndChars = paragraphEndChars.trim();
    if(paragraphEndChars.isEmpty()) {
      paragraphEndChars = ".!?'\"";
    }
    this.paragraphEndChars = paragraphEndChars;      
  }
  
  public void setExcludeStartPatten(String excludeStartPatten) {
    // Empty pieces, for example from ",,", are kept here but skipped in add().
    String[] splitStr = excludeStartPatten.split(splitDvsnChar);
    excludeStartStr.removeAllElements();
    for(int i = 0; i < splitStr.length; i++) {
      excludeStartStr.add(splitStr[i].trim());
    }
  }

  //---------------------------------------------
  // constructor
  //---------------------------------------------
  public Paragraph() {
    buf = new StringBuffer();
    prevbuf = new StringBuffer();
    excludeStartStr = new Vector<String>();
    
    setSpecialChar(false);
    setBreakChar(false);
  }

  //---------------------------------------------
  // setter & getter
  //---------------------------------------------  
  public void init() {
    buf.setLength(0);
    prevbuf.setLength(0);
  }
  
  public boolean isProcParagraph() {
    return procParagraph;
  }
  public void setProcParagraph(boolean procParagraph) {
    this.procParagraph = procParagraph;
  }
  
  public boolean isNewParagraph() {
    return newParagraph;
  }
  public void setNewParagraph(boolean newParagraph) {
    this.newParagraph = newParagraph;

    // 문단구성 성공한 경우 `직전` 정보로 복사한다. 
    if(newParagraph) {
      // Clearing prevbuf first would also empty buf if both were one object, which is why they
      // must stay separate.
      prevbuf.setLength(0);
      prevbuf.append(buf.toString());
      buf.setLength(0);
    }
  } 
  
  public boolean isJoinAddSpace() {
    return joinAddSpace;
  }
  public void setJoinAddSpace(boolean joinAddSpace) {
    this.joinAddSpace = joinAddSpace;
  }

  public boolean isSpecialChar() {
    return specialChar;
  }

  public void setSpecialChar(boolean specialChar) {
    this.specialChar = specialChar;
  }

  public boolean isBreakChar() {
    return breakChar;
  }

  public void setBreakChar(boolean breakChar) {
    this.breakChar = breakChar;
  }
  
  public String getBufString() {
    return buf.toString();
  }
  
  public String getPrevbufString() {
    return prevbuf.toString();
  }
  
  //
  // 하나의 문장 단위로 문단조합/생성을 처리한다.
  //
  public boolean add(String textline) {
    boolean isExcludeLine = false;        // 제외라인 여부

    String str = textline.trim();
    
    //
    // 문단구성 시 문단구성 제외 패턴으로 시작하는 라인인지 점검
    if(isProcParagraph()) {
      for(int i = 0; i < excludeStartStr.size(); i++) {
        // Skipped because startsWith("") is true for every line and would exclude everything.
        if(excludeStartStr.get(i).isEmpty()) 
          continue;
          
        if(str.startsWith(excludeStartStr.get(i))){
          isExcludeLine = true;
          break;
        }
      }
    }
    
    //
    // 제외라인이면 문단 구성처리를 하지 않고 새 문단을 생성한다.
    if(!isExcludeLine) {
      procEndParagraph(textline);
    }else {
      // 예외
      setNewParagraph(true);
    }
    
    return isNewParagraph();
  }  

  private void procEndParagraph(String textline) {
    // Lowercased, so markers like "*H1&" also match. The original textline is still what gets
    // stored.
    String str = textline.trim().toLowerCase();
    // A blank line gives "", and indexOf("") is 0, so a blank line always closes the paragraph
    // while processing.
    String endChar = StringUtils.right(str, 1);
    
    if(str.startsWith("*h1&") || 
       str.startsWith("*h2&") || 
       str.startsWith("*h3&") || 
       str.startsWith("*h4&") || 
       str.startsWith("*h5&") || 
       str.startsWith("*h6&") || 
       str.startsWith("*space&") || 
       str.startsWith("*pre&") || 
       str.startsWith("*img&")) {
      // 특수 라인타입은 새문단을 생성하고 specialChar을 설정해야 한다.
      
      // 새문단을 생성한다.
      setNewParagraph(true);
      // Appended after the move, so the special line starts the new buf instead of joining the
      // finished paragraph.
      buf.append(textline);
      setSpecialChar(true);

    }else if(str.startsWith("*p&")) {
      // *p&를 새문단으로 생성한다.
      
      // 새문단을 생성한다.
      setNewParagraph(true);
      setBreakChar(true);

    }else if(!isProcParagraph() || 
        (isProcParagraph() && 
        paragraphEndChars.indexOf(endChar) >= 0) ) {
      // 끝문단 문자열을 가지고 있으면 문단을 생성한다.
      
      // 새 문단을 생성하고 현재 문장을 직전 문단에 붙인다.
      setNewParagraph(true);
      if(isJoinAddSpace() && prevbuf.length() > 0 && str.length() > 0) {
        prevbuf.append(" ");
      }
      // The closing sentence goes to the paragraph just moved into prevbuf, not to the new buf.
      prevbuf.append(textline);
  
    }else {
      // buf 객체에 현 문자열 조합하는 처리
      
      if(isJoinAddSpace() && buf.length() > 0 && str.length() > 0) {
        buf.append(" ");     
      }

      // 메인Buf객체에 추가한다.
      if(!textline.isEmpty())
        buf.append(textline);
    }
  } // procEndParagraph() - end
}
