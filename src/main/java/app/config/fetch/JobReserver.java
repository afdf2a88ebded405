package app.config.fetch;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.util.SparseArray;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.business.models.v2.HelpImage;
import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestJump;
import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;
import net.brivovex.core.business.models.v2.JobTriggerDateTime;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import barcode.ssi.EnumSupport;
import app.fieldagent.api.ApiUtils;
import app.data.util.DataUtil;
import app.db.jobtriggers.JobInfoRequestInfo;
import app.config.request.ApiResponse;

/**
 * Reserves a job off the main thread, stores the returned questions, triggers and images, then
 * reports the result to the listener on the main thread.
 */
public class JobReserver extends AsyncTask<Void, Void, Void>
{
	/**
	 * Held weakly so the task does not keep the context alive; get() can return null after the
	 * context is gone.
	 */
	public WeakReference<Context> contextRef;
	public OnReservedListener listener;
	public Job job;
	public ApiResponse result;
	public Location location;

	public JobReserver(Context context, Job job, Location location, OnReservedListener listener)
	{
		super();

		contextRef = new WeakReference<>(context);
		this.listener = listener;
		this.job = job;
		this.location = location;
	}

	@Override
	public Void doInBackground(Void... nothing)
	{
		try
		{
			// location must be non-null here.
			result = ApiUtils.acceptJob(contextRef.get(), job, location.getLatitude(), location.getLongitude());

			applyServerResponse();
		}
		catch (JSONException | IOException | ParseException e)
		{
			FieldAgentEventLogger logger = FieldAgentEventLogger.getInstance();
			logger.logReservationFailed(
					job,
					e.getMessage()
			);
			logger.logException(e);
			// A JSON, IO or parse failure, even partway through storing, becomes an error result
			// with code 5000. Anything already put into the boxes stays there.
			result = ApiResponse.error(contextRef.get(), 5000, e.getMessage());
		}

		return null;
	}

	@Override
	public void onPostExecute(Void nothing)
	{
		// With no listener, the result is dropped.
		if (listener != null)
		{
			listener.onReserved(result, job);
		}
	}

	/**
	 * On success this fills the job from the reply and stores its triggers, questions and images,
	 * rewriting help HTML to local file paths. On failure it only logs.
	 */
	public final void applyServerResponse() throws JSONException, IOException, ParseException
	{
		if (result.isSuccess())
		{
			JSONObject jsonResult = result.getData();

			// respGrp, expTime and triggers are required. If any is missing, this throws and the
			// reservation is reported as failed.
			job.responseGroupId = jsonResult.getInt("respGrp");
			// If the questions key is absent, no info requests are created.
			parseTasks(job, jsonResult.optJSONArray("questions"));

			job.expireDateTime = ApiUtils.parseDateWithZone(jsonResult.getString("expTime"), "UTC");
			job.allowedToChangeAnswers = jsonResult.optBoolean("allow_agents_to_change_answers", false);
			job.reservedDateTime = new Date();
			job.status = 1;
			job.customData = jsonResult.optString("jobCustomData");

			JSONArray triggers = jsonResult.getJSONArray("triggers");

			for (int j = 0; j < triggers.length(); j++)
			{
				JSONObject trigger = triggers.getJSONObject(j);

				// Only execute and datetime triggers are stored; geofence, beacon and unknown
				// types are skipped. A trigger without a type throws.
				if (trigger.get("type").equals("execute") || trigger.get("type").equals("datetime"))
				{
					SimpleDateFormat parser;

					if (trigger.get("type").equals("execute"))
					{
						// Execute times carry only a time of day. Both formats parse in the
						// default zone.
						parser = new SimpleDateFormat("HH:mm:ss");
					}
					else
					{
						parser = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					}

					JobTriggerDateTime jdt = new JobTriggerDateTime();
					// For execute triggers this parsed value is replaced below, but it is still
					// parsed and can throw.
					Date scheduleDate = parser.parse(trigger.getString("time_local"));
					String scheduleType = trigger.getString("type");

					if (scheduleType.equals("execute"))
					{
						// Execute triggers are only stored when the job has a usable execute window
						if (!job.isTimed() && !job.isScheduled()
								&& (!(job.reserveStartDateTime != null && job.reserveStopDateTime != null
										&& job.executeStartDateTime != null && job.executeStopDateTime != null)
								|| ApiUtils.isNowBetween(job.executeStartDateTime, job.executeStopDateTime)))
						{
							// Skipped when the job is neither timed nor scheduled and either lacks
							// one of the four window dates or now already lies in the execute
							// window.
							continue;
						}

						// The stored date is the job's execute start, not time_local; it can be
						// null for a timed or scheduled job without one.
						scheduleDate = job.executeStartDateTime;
					}

					jdt.date = scheduleDate;
					jdt.message = trigger.getString("message");
					jdt.dateTimeType = scheduleType;
					jdt.job.setTarget(job);

					DataUtil.jobTriggerDateTimeBox().put(jdt);
					job.jobTriggerDateTimes.add(jdt);
				}
				else if (trigger.get("type").equals("geofence"))
				{
					// geofence triggers are not stored
				}
				else if (trigger.get("type").equals("beacon"))
				{
					// beacon triggers are not stored
				}
			}

			// The job is put after its triggers and info requests are attached.
			DataUtil.jobBox().put(job);

			Context context = contextRef.get();
			for (JobInfoRequest infoRequest : job.jobInfoRequests)
			{
				String helpHtml = infoRequest.helpHTML;

				for (HelpImage image : infoRequest.helpImages)
				{
					// Downloads run one after another on this thread. A bad URL or a failed
					// download throws and leaves later images unprocessed.
					image.standardFilePath = ApiUtils.downloadImage(context, new URL(image.standardURL)).getAbsolutePath();
					// When both URLs are the same, the file is downloaded once and its path is
					// shared.
					if (!image.standardURL.equals(image.largeURL))
					{
						image.largeFilePath = ApiUtils.downloadImage(context, new URL(image.largeURL)).getAbsolutePath();
					}
					else
					{
						image.largeFilePath = image.standardFilePath;
					}

					DataUtil.helpImageBox().put(image);

					// The stored help HTML then points at the downloaded file instead of the
					// remote URL.
					if(helpHtml.contains(image.standardURL)) {
						helpHtml = helpHtml.replace(image.standardURL, image.standardFilePath);
					}
				}
				for (JobInfoRequestValidAnswer choice : infoRequest.jobInfoRequestValidAnswers)
				{
					// Choices without a standard image are neither downloaded nor put here.
					if (choice.standardImageURL != null && !choice.standardImageURL.isEmpty())
					{
						choice.standardImagePath = ApiUtils.downloadImage(context, new URL(choice.standardImageURL)).getAbsolutePath();
						// A missing or identical large URL reuses the standard file.
						if (choice.largeImageURL != null && !choice.largeImageURL.isEmpty() && !choice.standardImageURL.equals(choice.largeImageURL))
						{
							choice.largeImagePath = ApiUtils.downloadImage(context, new URL(choice.largeImageURL)).getAbsolutePath();
						}
						else
						{
							choice.largeImagePath = choice.standardImagePath;
						}
						DataUtil.jobInfoRequestValidAnswerBox().put(choice);

					}
				}
				infoRequest.helpHTML = helpHtml;
				DataUtil.jobInfoRequestBox().put(infoRequest);
			}
		}
		else
		{
			FieldAgentEventLogger.getInstance().logReservationFailed(job, result);
		}
	}

	/**
	 * Converts the JSON questions of a reserved job into
	 * info request objects and inserts them into the DB.
	 */
	private void parseTasks(Job job, JSONArray jobJsonTasks) throws JSONException
	{
		// A null array means the reply had no questions.
		if (jobJsonTasks == null)
		{
			return;
		}

		// These maps are keyed by the server's info request id, cast to int.
		SparseArray<JobInfoRequest> startTimerJobInfoRequests = new SparseArray<>();
		SparseArray<JobInfoRequest> endTimerJobInfoRequests = new SparseArray<>();
		SparseArray<JobInfoRequest> nonChildJobInfoRequests = new SparseArray<>();
		SparseArray<JobInfoRequest> childJobInfoRequests = new SparseArray<>();

		for (int i = 0; i < jobJsonTasks.length(); i++)
		{
			JSONObject jsonTask = jobJsonTasks.getJSONObject(i);

			JobInfoRequest jobInfoRequest = new JobInfoRequest();
			jobInfoRequest.infoRequestId = jsonTask.getInt("id");
			jobInfoRequest.requestLabel = jsonTask.getString("expl");
			jobInfoRequest.tocLabel = jsonTask.optString("questionTitle"); // We check if the title was passed, otherwise the field is empty
			jobInfoRequest.rangeMax = jsonTask.getDouble("max");
			jobInfoRequest.rangeMin = jsonTask.getDouble("min");
			jobInfoRequest.infoRequestType = jsonTask.getInt("type");

			// Letters other than H, O, R and W keep the value 1.
			int explainTypeInt = 1;
			String explainTypeStr = jsonTask.getString("explainType");
			switch (explainTypeStr)
			{
				case "H":
					explainTypeInt = 5;
					break;
				case "O":
					explainTypeInt = 4;
					break;
				case "R":
					explainTypeInt = 2;
					break;
				case "W":
					explainTypeInt = 3;
					break;
			}

			jobInfoRequest.explainType = EnumSupport.toCodeIndex(explainTypeInt);
			jobInfoRequest.explainLabel = jsonTask.getString("explainLabel");
			jobInfoRequest.helpHTML = jsonTask.getString("helpHtml");
			// Any nonzero value counts as true.
			jobInfoRequest.allowedToUseCameraRoll = jsonTask.getInt("allowCameraRoll") != 0;

			/*
			 * If this request is a child request, it will have a parent_id value > 0
			 * When linking Job Info Request with Linker IDs to create object references,
			 * sub-questions belonging to a parent will have their parent's Linker ID stored as the Parent Linker ID reference
			 */
			int parentId = jsonTask.optInt("parent_id", 0);
			if (parentId > 0)
			{
				// Timer types are linked to form start/end pairs so in their case we use the linked info request instead of the parent
				if (jobInfoRequest.infoRequestType == JobInfoRequest.JobInfoRequestType.START_TIMER.code || jobInfoRequest.infoRequestType == JobInfoRequest.JobInfoRequestType.END_TIMER.code)
				{
					jobInfoRequest.linkedJobInfoRequestLinkerId = parentId;
				}
				else
				{
					jobInfoRequest.parentLinkerId = parentId;
				}
			}

			jobInfoRequest.blankResponseAlertEnabled = (jsonTask.getInt("warnIfBlank") != 0);
			jobInfoRequest.responseImageSize = jsonTask.getInt("imgSize");
			jobInfoRequest.scaleMinLabel = jsonTask.getString("minLbl");
			jobInfoRequest.scaleMaxLabel = jsonTask.getString("maxLbl");
			jobInfoRequest.sortOrder = jsonTask.getInt("sort");
			jobInfoRequest.responseOrder = -1; // Responses start with value -1
			jobInfoRequest.autoCorrectEnabled = !jsonTask.getBoolean("disableAutocorrect");
			jobInfoRequest.textValueDefault = jsonTask.getString("textValueDefault");
			// A missing threshold becomes 0; edits are allowed unless the reply says otherwise.
			jobInfoRequest.blurryPhotoThreshold = jsonTask.optDouble("blurrinessThreshold", 0d);
			jobInfoRequest.blurryPhotoAlertEnabled = jsonTask.optBoolean("showBlurryPhotoAlert");
			jobInfoRequest.allowedToEdit = jsonTask.optBoolean("allowEdits", true);
			jobInfoRequest.customData = jsonTask.optString("requestCustomData");
			jobInfoRequest.required = jsonTask.getInt("isRequired") != 0;

			jobInfoRequest.job.setTarget(job);

			// If this request has valid answers for choices, retrieve and attach them
			if (!jsonTask.isNull("choicesInfo"))
			{
				JSONArray choices = jsonTask.getJSONArray("choicesInfo");

				for (int j = 0; j < choices.length(); j++)
				{
					JSONObject jsonChoiceAnswer = choices.getJSONObject(j);

					JobInfoRequestValidAnswer validAnswer = new JobInfoRequestValidAnswer();
					validAnswer.sortOrder = jsonChoiceAnswer.getInt("sortOrder");
					validAnswer.value = jsonChoiceAnswer.getString("value");
					validAnswer.label = jsonChoiceAnswer.getString("label");
					validAnswer.exclusive = jsonChoiceAnswer.optBoolean("isExclusive");
					// Missing image URLs become empty strings, which the download loop skips.
					validAnswer.standardImageURL = jsonChoiceAnswer.optString("imageUrlStandard", "");
					validAnswer.largeImageURL = jsonChoiceAnswer.optString("imageUrlLarge", "");

					// Add valid answer to task
					validAnswer.jobInfoRequest.setTarget(jobInfoRequest);
					jobInfoRequest.jobInfoRequestValidAnswers.add(validAnswer);
				}
			}

			// If this request has logic jumps, retrieve and store them
			if (!jsonTask.isNull("jumps"))
			{
				JSONArray jumps = jsonTask.getJSONArray("jumps");

				for (int j = 0; j < jumps.length(); j++)
				{
					JSONObject jsonJump = jumps.getJSONObject(j);

					JobInfoRequestJump jump = new JobInfoRequestJump();
					jump.conditionAnswer = jsonJump.getString("conditionAnswer");
					jump.conditionOperator = jsonJump.getString("conditionOperatorType");
					jump.nextJobInfoRequestLinkerId = jsonJump.getInt("jumpToRequestId");
					jump.sortOrder = jsonJump.getInt("sortOrder");

					// Add jump to task
					jump.jobInfoRequest.setTarget(jobInfoRequest);

					// Store jump into the ObjectBox
					DataUtil.jobInfoRequestJumpBox().put(jump);

					jobInfoRequest.jobInfoRequestJumps.add(jump);
				}
			}

			// If this request has embedded images, retrieve and store them
			if (!jsonTask.isNull("helpHtmlImages"))
			{
				JSONArray imgs = jsonTask.getJSONArray("helpHtmlImages");

				for (int j = 0; j < imgs.length(); j++)
				{
					JSONObject jsonImg = imgs.getJSONObject(j);

					HelpImage helpImage = new HelpImage();
					helpImage.standardURL = jsonImg.getString("standard");
					helpImage.largeURL = jsonImg.getString("large");

					// Add HelpImage to task
					helpImage.jobInfoRequest.setTarget(jobInfoRequest);

					// Store HelpImage into the ObjectBox
					DataUtil.helpImageBox().put(helpImage);

					jobInfoRequest.helpImages.add(helpImage);
				}
			}

			// Store requestTask into the ObjectBox
			DataUtil.jobInfoRequestBox().put(jobInfoRequest);

			// Add this tasks to the list of tasks for this job
			job.jobInfoRequests.add(jobInfoRequest);

			/*
			 * Before we move to the next info request to parse, store this info
			 * request into temporary data structures so we can easily assign
			 * references to child info requests that will be parsed after it.
			 */
			if (jobInfoRequest.parentLinkerId > 0)
			{
				// For this info request's parent, add this info request into the collection of its children
				JobInfoRequest parent = nonChildJobInfoRequests.get((int) jobInfoRequest.parentLinkerId);
				// The parent must appear earlier in the array and must not be a child itself.
				// Otherwise the lookup returns null and this throws.
				jobInfoRequest.parent.setTarget(parent);
				parent.children.add(jobInfoRequest);

				// Collect this child info request for the update below
				childJobInfoRequests.put((int) jobInfoRequest.infoRequestId, jobInfoRequest);
			}
			else
			{
				// This info request is not a child, add it as a possible parent
				nonChildJobInfoRequests.put((int) jobInfoRequest.infoRequestId, jobInfoRequest);
			}

			/*
			 * Add this request into a structure for start timer or end timer requests
			 *
			 * An End Timer request refers to its Start Timer through the Linked Info Request Linker ID field.
			 * Both timers then reference each other via object IDs
			 */
			if (jobInfoRequest.infoRequestType == JobInfoRequest.JobInfoRequestType.START_TIMER.code)
			{
				startTimerJobInfoRequests.put((int) jobInfoRequest.infoRequestId, jobInfoRequest);
			}
			else if (jobInfoRequest.infoRequestType == JobInfoRequest.JobInfoRequestType.END_TIMER.code)
			{
				// An end timer must follow its start timer in the array. Otherwise the lookup
				// returns null and the back link throws.
				JobInfoRequest linkedJobInfoRequest = startTimerJobInfoRequests.get((int) jobInfoRequest.linkedJobInfoRequestLinkerId);
				jobInfoRequest.linkedJobInfoRequest.setTarget(linkedJobInfoRequest);
				linkedJobInfoRequest.linkedJobInfoRequest.setTarget(jobInfoRequest);

				endTimerJobInfoRequests.put((int) jobInfoRequest.infoRequestId, jobInfoRequest);
			}
		}

		// Update all job info requests, non-child requests first
		ArrayList<JobInfoRequest> jobInfoRequest = new ArrayList<>();

		for (int i = 0; i < nonChildJobInfoRequests.size(); i++)
		{
			jobInfoRequest.add(nonChildJobInfoRequests.valueAt(i));
		}

		for (int i = 0; i < childJobInfoRequests.size(); i++)
		{
			jobInfoRequest.add(childJobInfoRequests.valueAt(i));
		}

		DataUtil.jobInfoRequestBox().put(jobInfoRequest);

		// Create relations between all jumps and target JIRs
		for (JobInfoRequest jir : job.jobInfoRequests)
		{
			for (JobInfoRequestJump jump : jir.jobInfoRequestJumps)
			{
				if (jump.nextJobInfoRequest.isNull() && jump.nextJobInfoRequestLinkerId > 0)
				{
					// Jump targets are looked up in the database by job and server id only after
					// every request is stored, so a jump can point forward.
					JobInfoRequest nextJir = DataUtil.jobInfoRequestBox().query()
							.equal(JobInfoRequestInfo.jobIdProperty, jump.jobInfoRequest.getTarget().job.getTargetId())
							.equal(JobInfoRequestInfo.infoRequestIdProperty, jump.nextJobInfoRequestLinkerId)
							.build()
							.findUnique();

					jump.nextJobInfoRequest.setTarget(nextJir);
				}
			}

			// Update all jumps for this JIR
			DataUtil.jobInfoRequestJumpBox().put(jir.jobInfoRequestJumps);
		}

		// This final put saves the parent, timer and jump links set above.
		DataUtil.jobInfoRequestBox().put(job.jobInfoRequests);
	}

	public interface OnReservedListener
	{
		void onReserved(ApiResponse result, Job job);
	}
}
