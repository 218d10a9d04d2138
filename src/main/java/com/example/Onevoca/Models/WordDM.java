/*
 * Wraps the default Realm database of Word records and gives the app lookups, counts, edits,
 * searches and bulk imports. Most edits follow the same steps: getRealmDataWithGroup finds the
 * Word that matches a word, meaning and group triple, the Word is changed inside a Realm
 * transaction, and the result goes back through one of the listener interfaces at the bottom. Each
 * new record gets a number one past the current largest. The search merge uses that number to drop
 * repeats. The Realm opened in the constructor is shared by every method, so all calls must come
 * from the thread that built the object.
 */
package com.example.Onevoca.Models;

import android.content.Context;

import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.R;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class WordDM {
    /**
     * Opened in the constructor and used by every query and transaction here. A Realm instance is
     * tied to the thread that opened it.
     */
    Realm realm;
    /**
     * Supplies string resources for error messages and the group-name labels.
     * getWordResultsWithGroup skips all group filtering when this is null.
     */
    Context context;

    public static final int WORD_MAX_COUNT = 2000;
    public static final int MEAN_MAX_COUNT = 2000;
    public static final int DESC_MAX_COUNT = 2000;
    public static final int PRON_MAX_COUNT = 2000;

    public WordDM(Context context) {
        this.context = context;
        realm = Realm.getDefaultInstance();
    }

    /**
     * Writes a new level without touching exp, unlike changeLevel. When no word matches the
     * triple, it only prints a message and changes nothing.
     */
    public void setLevel(String word, String mean, String group, int level) {
        Word data = getRealmDataWithGroup(word, mean, group);
        if(data != null) {
            realm.executeTransaction(realm -> data.setLevel(level));
        }
        else {
            System.out.println("Word Data Manager, Set Level : Found not Word");
        }
    }

    /**
     * Reports the no_exist_data message when the word, meaning and group triple matches nothing.
     * Otherwise it sets level and a matching exp together.
     */
    public void changeLevel(String word, String mean, String group, int level, ChangeLevelListener changeLevelListener) {
        Word data = getRealmDataWithGroup(word, mean, group);
        if(data == null) {
            changeLevelListener.result(context.getString(R.string.no_exist_data));
            return;
        }

        // Level 0 maps to exp 0 and level 1 to 51. Every other level, including 2 or any
        // out-of-range value, maps to 201.
        int exp = 0;
        if(level == 0)
            exp = 0;
        else if(level == 1)
            exp = 51;
        else
            exp = 201;

        // Copied to an effectively final local because the lambda below cannot capture exp, which
        // is reassigned above.
        int finalExp = exp;
        realm.executeTransaction(realm -> {
            data.setLevel(level);
            data.setExp(finalExp);

            // The success callback runs inside the transaction, before the change is committed.
            changeLevelListener.result(null);
        });
    }

    /**
     * Only items marked checked are changed, and checked items with no stored match are skipped
     * silently. The listener always receives null, even when nothing was found.
     */
    public void changeArrayLevel(ArrayList<TermItem> termItems, int level, ChangeLevelListener changeLevelListener) {
        ArrayList<Word> changeWords = new ArrayList<>();

        // Lookups happen before the transaction, so every change is written in the single commit
        // below.
        for(TermItem termItem : termItems) {
            if(termItem.isCheck()) {
                Word changeTarget = getRealmDataWithGroup(termItem.getTerm(), termItem.getDefi(), termItem.getGroup());
                if(changeTarget != null) {
                    changeWords.add(changeTarget);
                }
            }
        }

        // Uses the same level-to-exp mapping as changeLevel: for level 1, every collected word
        // ends with level 1 and exp 51.
        int exp = 0;
        if(level == 0)
            exp = 0;
        else if(level == 1)
            exp = 51;
        else
            exp = 201;

        int finalExp = exp;
        realm.executeTransaction(bgRealm -> {
            for(Word w : changeWords) {
                w.setLevel(level);
                w.setExp(finalExp);
            }
        });

        changeLevelListener.result(null);
    }

    /**
     * Moves each checked item's stored word into groupName, unless a word with the same term and
     * meaning already lives there. Such words are reported as duplicates and left in place.
     */
    public void changeGroup(ArrayList<TermItem> termItems, String groupName, ChangeGroupTermListListener changeGroupTermListListener) {
        ArrayList<Word> changeWords = new ArrayList<>();
        ArrayList<Word> duplicatedTerms = new ArrayList<>();
        for(TermItem termItem : termItems) {
            if(termItem.isCheck()) {
                Word changeTarget = getRealmDataWithGroup(termItem.getTerm(), termItem.getDefi(), termItem.getGroup());
                if(changeTarget != null) {
                    // Because this lookup uses the target group, an item already in groupName
                    // finds itself and lands in the duplicate list.
                    if(getRealmDataWithGroup(termItem.getTerm(), termItem.getDefi(), groupName) != null)
                    {
                        duplicatedTerms.add(changeTarget);
                        continue;
                    }
                    changeWords.add(changeTarget);
                }
            }
        }

        realm.executeTransaction(bgRealm -> {
            for(Word w : changeWords) {
                w.setGroup(groupName);
            }
        });

        // Called after the commit with the moved words first and the skipped duplicates second.
        // The Word objects in the first list already show the new group.
        changeGroupTermListListener.run(changeWords, duplicatedTerms);
    }

    /**
     * Matches the term exactly across all groups and copies each hit into a TermItem without its
     * number or level. Returns null rather than an empty list when nothing matches, so callers
     * must check for null.
     */
    public ArrayList<TermItem> getDuplicated(String searchTerm) {
        RealmResults<Word> dupArray = realm.where(Word.class).equalTo("word", searchTerm).findAll();
        ArrayList<TermItem> duplicateItems = new ArrayList<>();

        for(Word w : dupArray) {
            TermItem termItem = new TermItem();
            termItem.setTerm(w.getWord());
            termItem.setDefi(w.getMean());
            termItem.setDesc(w.getDesc());
            termItem.setPron(w.getPron());
            termItem.setGroup(w.getGroup());

            duplicateItems.add(termItem);
        }

        return duplicateItems.isEmpty() ? null : duplicateItems;
    }

    public int getWordCount() {
        // Counts by loading every Word result. addCsvTerms uses this for its slot check.
        return realm.where(Word.class).findAll().size();
    }

    /**
     * Deletes every stored row with this exact word, meaning and group, so duplicated rows go
     * together. Deleting nothing is not reported.
     */
    public void removeWord(String word, String mean, String group) {
        String finalWord = word;
        realm.executeTransaction(bgRealm -> bgRealm.where(Word.class).equalTo("word", finalWord).equalTo("mean", mean).equalTo("group", group).findAll().deleteAllFromRealm());
    }

    /**
     * Deletes the rows for every item in the list, checked or not, in one transaction. Items that
     * match nothing are ignored.
     */
    public void removeTermList(ArrayList<TermItem> termItems, RemoveTermListListener removeTermListListener) {
        realm.executeTransaction(bgRealm -> {
            for(TermItem termItem : termItems) {
                bgRealm.where(Word.class).equalTo("word", termItem.getTerm()).equalTo("mean", termItem.getDefi()).equalTo("group", termItem.getGroup()).findAll().deleteAllFromRealm();
            }

            // The listener is called inside the transaction, before the deletes are committed.
            removeTermListListener.run();
        });
    }

    /**
     * Exact match on all three fields. When several rows share the triple, the first result is
     * returned. Every edit method here depends on this lookup.
     */
    public Word getRealmDataWithGroup(String word, String mean, String group) {
        RealmResults<Word> data = realm.where(Word.class).equalTo("word", word).equalTo("mean", mean).equalTo("group", group).findAll();
        if(data == null || data.isEmpty()){
            return null;
        }
        else {
            return data.first();
        }
    }

    public int termCount(Group g) {
        RealmResults<Word> termData;

        // The unspecified group is matched by an empty group field rather than by its name.
        if(g.isUnspecifiedGroup()) {
            termData = realm.where(Word.class).equalTo("group", "").findAll();
        }
        else {
            termData = realm.where(Word.class).equalTo("group", g.getGroupname()).findAll();
        }

        return termData.size();
    }

    /**
     * Counts only words at level 2 in the group, with the same empty-group rule as termCount.
     */
    public int masteredTermCount(Group g) {
        RealmResults<Word> termData;
        if(g.isUnspecifiedGroup()) {
            termData = realm.where(Word.class).equalTo("group", "").equalTo("level", 2).findAll();
        }
        else {
            termData = realm.where(Word.class).equalTo("group", g.getGroupname()).equalTo("level", 2).findAll();
        }


        return termData.size();
    }

    public void addWord(Word word) {
        // Sorted ascending so that last() holds the largest number. The new word gets that plus
        // one, or 1 in an empty database; for example, a largest number of 41 gives 42.
        RealmResults<Word> sortByNumber = realm.where(Word.class).findAll().sort("number", Sort.ASCENDING);

        if(sortByNumber.isEmpty()) {
            word.setNumber(1);
        }
        else {
            word.setNumber(sortByNumber.last().getNumber() + 1);
        }
        // copyToRealm stores a managed copy and the passed object stays unmanaged. That is why its
        // number could be set above without a transaction.
        realm.executeTransaction(bgRealm -> {
            bgRealm.copyToRealm(word);
        });
    }

    /**
     * Appends a TermItem for each result whose number is not yet in resultArray, so entries added
     * by earlier passes keep their place. The same list is returned.
     */
    private ArrayList<TermItem> appendSearchArraay(RealmResults<Word> target, ArrayList<TermItem> resultArray) {
        main_loop:
        for(Word w : target) {
            for(TermItem t : resultArray) {
                if(w.getNumber() == t.getNumber()) {
                    // Skips to the next Word of the outer loop as soon as the number is found.
                    continue main_loop;
                }
            }

            TermItem t = new TermItem();
            t.setNumber(w.getNumber());
            t.setTerm(w.getWord());
            t.setDefi(w.getMean());
            t.setDesc(w.getDesc());
            t.setPron(w.getPron());
            t.setGroup(w.getGroup());
            t.setLevel(w.getLevel());

            resultArray.add(t);
        }

        return resultArray;
    }

    /**
     * Runs up to nine Realm like queries in three rounds: whole-value match, prefix with a
     * trailing *, and substring with * on both sides. Each round covers term, definition and memo
     * as enabled by the main search filter from SharedPrefManager. The merge keeps the first hit,
     * so closer matches lead: searching cat with only the term filter lists cat, then catch, then
     * bobcat. Any * or ? inside searchTerm also acts as a wildcard.
     */
    public ArrayList<TermItem> getSearchWordArray(Context context, String searchTerm) {
        ArrayList<TermItem> resultArray = new ArrayList<>();

        SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
        SharedPrefManager.MainSearchFilter filter = sharedPrefManager.getMainSearchFilter();

        if(filter.isTerm) {
            RealmResults<Word> searchResult = realm.where(Word.class).like("word", searchTerm).findAll();
            resultArray = appendSearchArraay(searchResult, resultArray);
        }
        if(filter.isDefi) {
            RealmResults<Word> searchResult = realm.where(Word.class).like("mean", searchTerm).findAll();
            resultArray = appendSearchArraay(searchResult, resultArray);
        }
        if(filter.isMemo) {
            RealmResults<Word> searchResult = realm.where(Word.class).like("desc", searchTerm).findAll();
            resultArray = appendSearchArraay(searchResult, resultArray);
        }

        if(filter.isTerm) {
            RealmResults<Word> searchResult = realm.where(Word.class).like("word", searchTerm+"*").findAll();
            resultArray = appendSearchArraay(searchResult, resultArray);
        }
        if(filter.isDefi) {
            RealmResults<Word> searchResult = realm.where(Word.class).like("mean", searchTerm+"*").findAll();
            resultArray = appendSearchArraay(searchResult, resultArray);
        }
        if(filter.isMemo) {
            RealmResults<Word> searchResult = realm.where(Word.class).like("desc", searchTerm+"*").findAll();
            resultArray = appendSearchArraay(searchResult, resultArray);
        }

        if(filter.isTerm) {
            RealmResults<Word> searchResult = realm.where(Word.class).like("word", "*"+searchTerm+"*").findAll();
            resultArray = appendSearchArraay(searchResult, resultArray);
        }
        if(filter.isDefi) {
            RealmResults<Word> searchResult = realm.where(Word.class).like("mean", "*"+searchTerm+"*").findAll();
            resultArray = appendSearchArraay(searchResult, resultArray);
        }
        if(filter.isMemo) {
            RealmResults<Word> searchResult = realm.where(Word.class).like("desc", "*"+searchTerm+"*").findAll();
            resultArray = appendSearchArraay(searchResult, resultArray);
        }

        return resultArray;
    }

    /**
     * Builds one query whose group conditions are joined with or: the first usable name adds
     * equalTo and later ones add or().equalTo. An all-groups label stops the loop, so names before
     * it still filter and later ones are ignored. For example, A, all, B gives group A only, while
     * a list starting with all, an empty list or a null context returns every word. The no-group
     * labels match the empty group value.
     */
    public RealmResults<Word> getWordResultsWithGroup(ArrayList<String> inputGroupArray) {
        RealmQuery<Word> wordQuery = realm.where(Word.class);

        if(context != null) {
            boolean firstPass = false;
            for(String inputGroupName : inputGroupArray){
                if(inputGroupName.equals(context.getString(R.string.all_groups)) || inputGroupName.equals(context.getString(R.string.all_terms)) || inputGroupName.equals("all")) {
                    break;
                }
                else if(firstPass == false) {
                    if(inputGroupName.equals(context.getString(R.string.no_group_select)) || inputGroupName.equals(context.getString(R.string.no_group_terms)) || inputGroupName.equals("nogroup"))
                        wordQuery = wordQuery.equalTo("group", "");
                    else
                        wordQuery = wordQuery.equalTo("group", inputGroupName);

                    firstPass = true;
                }
                else {
                    if(inputGroupName.equals(context.getString(R.string.no_group_select)) || inputGroupName.equals(context.getString(R.string.no_group_terms)) || inputGroupName.equals("nogroup"))
                        wordQuery = wordQuery.or().equalTo("group", "");
                    else
                        wordQuery = wordQuery.or().equalTo("group", inputGroupName);
                }
            }
        }

        RealmResults<Word> wordResults = wordQuery.findAll();
        return wordResults;
    }

    public void addCsvTerms(ArrayList<TermItem> termItems, String save_group_name, AddCsvTermsListener addCsvTermsLis) {
        ArrayList<Word> dataForSave = new ArrayList<>();
        ArrayList<Word>  duplicatedWords = new ArrayList<>();

        // Numbers continue from the largest stored number plus one, but start at 0 when no words
        // exist.
        int number = realm.where(Word.class).findAll().isEmpty() ? 0 : realm.where(Word.class).findAll().sort("number", Sort.ASCENDING).last().getNumber() + 1;

        for(TermItem termItem : termItems) {
            Word word = new Word();

            word.setGroup(save_group_name);
            word.setWord(termItem.getTerm());
            word.setMean(termItem.getDefi());

            // A null pronunciation or memo is stored as an empty string.
            if(termItem.getPron() == null) word.setPron("");
            else word.setPron(termItem.getPron());

            if(termItem.getDesc() == null) word.setDesc("");
            else word.setDesc(termItem.getDesc());

            word.setNumber(number);

            // Checks only against words already stored, using the target group.
            Word dup = getRealmDataWithGroup(word.getWord(), word.getMean(), word.getGroup());
            if(dup == null) {
                dataForSave.add(word);
            }
            else {
                duplicatedWords.add(word);
            }

            // The counter advances for duplicates too, so saved numbers can skip. With a largest
            // number of 10 and three items whose middle one is a duplicate, numbers 11 and 13 are
            // saved.
            number++;
        }

        // The whole batch is refused when stored words plus new non-duplicates would exceed the
        // slot value. For example, 1990 stored, 20 new and a slot of 2000 gives 2010, so nothing
        // is saved and the noslotmessage text is passed along with the duplicate list.
        int slot = new SharedPrefManager(context).getSlot();
        if(getWordCount() + dataForSave.size() > slot) {
            addCsvTermsLis.result(context.getString(R.string.noslotmessage), duplicatedWords);
        }
        else {
            // Written on a background thread. The listener gets null on success or the error text
            // on failure, each time with the duplicate list.
            realm.executeTransactionAsync(bgRealm -> {
                bgRealm.copyToRealm(dataForSave);
            }, () -> {
                addCsvTermsLis.result(null, duplicatedWords);
            }, e -> {
                addCsvTermsLis.result(e.toString(), duplicatedWords);
            });
        }
    }

    /**
     * Receives null on success or a message to show.
     */
    public interface ChangeLevelListener {
        void result(String error);
    }

    public interface ChangeGroupTermListListener {
        void run(ArrayList<Word> changeGroupComplete, ArrayList<Word> changeGroupDuplicate);
    }

    public interface RemoveTermListListener {
        void run();
    }

    public interface AddCsvTermsListener {
        void result(String error, ArrayList<Word> duplicatedWords);
    }
}
